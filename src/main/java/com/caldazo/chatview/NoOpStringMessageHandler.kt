/*
 * Do-nothing keyword click handler, the view's default for deep learning concept clicks.
 */
package com.caldazo.chatview

import com.caldazo.chatview.entity.ChatListMessage

/**
 * 深度学习关键词点击的默认空实现
 */
class NoOpStringMessageHandler : (String, ChatListMessage?) -> Unit {
    override fun invoke(concept: String, message: ChatListMessage?) {
    }
}
