/*
 * Observes a string and passes the callback a copy of the held message with openImMsgId set to
 * that value, file cleared, and true.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.Observer
import com.caldazo.chatview.entity.ChatListMessage

class MessageContentObserver(
    private val message: ChatListMessage,
    private val callback: (ChatListMessage, Boolean) -> Unit
) : Observer<String?> {
    override fun onChanged(value: String?) {
        callback.invoke(message.copy(openImMsgId = value, file = null), true)
    }
}
