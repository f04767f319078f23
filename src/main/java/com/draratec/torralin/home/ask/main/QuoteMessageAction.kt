/*
 * Sets the input to quote the stored message, ignoring the clicked one, then posts
 * DispatchRunnable with kind 0 after 300 ms.
 */
package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.entity.ChatListMessage

class QuoteMessageAction(
    val fragment: AskFragment,
    val message: ChatListMessage
) : (ChatListMessage) -> Unit {

    override fun invoke(clickedMessage: ChatListMessage) {
        val fragment = this.fragment
        fragment.binding.inputView.quoteMessage = this.message
        fragment.binding.root.postDelayed(DispatchRunnable(fragment, 0), 300L)
    }
}
