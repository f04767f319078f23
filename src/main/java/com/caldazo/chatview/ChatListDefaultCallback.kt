/*
 * Empty image preview handler that ignores the index and the image list.
 */
package com.caldazo.chatview

/**
 * 预览图片点击的默认空实现
 */
class ChatListDefaultCallback : (Int, List<String>) -> Unit {
    override fun invoke(index: Int, images: List<String>) {
    }
}
