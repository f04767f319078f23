package com.caldazo.chatview

import com.caldazo.chatview.entity.ChatListEventClick

/**
 * Click listener for chat list events that ignores the event.
 */
class ChatListEventClickHandler : (ChatListEventClick) -> Unit {
    /**
     * The empty body drops every click, so it can stand in wherever a listener is required.
     */
    override fun invoke(click: ChatListEventClick) {
    }
}
