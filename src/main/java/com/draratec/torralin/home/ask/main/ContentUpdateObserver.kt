/*
 * For each new String, passes the callback a copy of the held message carrying that content, plus
 * true; the held message keeps its original content.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.Observer
import com.caldazo.chatview.entity.ChatListMessage

class ContentUpdateObserver(
    private val message: ChatListMessage,
    private val callback: (ChatListMessage, Boolean) -> Unit
) : Observer<String> {

    override fun onChanged(value: String) {
        val updated = message.copy(content = value)
        callback(updated, true)
    }
}
