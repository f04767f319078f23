package com.draratec.torralin.common.network.interceptor

import callbacks.CardActionCallback
import com.caldazo.chatview.entity.ChatListEventClick
import com.draratec.torralin.home.ask2.ChatListFragment

/** A disliked answer: the report screen opens with its message id (as the Ask page's dislike does). */
class DislikeClickHandler(private val fragment: ChatListFragment, private val kind: Int) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) = CardActionCallback(event, 9).invoke(null)
}
