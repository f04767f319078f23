/*
 * Holds the state of a simulated streaming reply so that it can be ended early. flushPending
 * cancels the job, writes the full text of the message being typed, and adds all queued messages
 * in one call. Then it empties both fields.
 */
package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListMessage
import kotlinx.coroutines.Job
import java.util.Collections

class FakeStreamHelper {
    var streamJob: Job? = null
    var pendingMessage: Pair<Int, ChatListMessage>? = null
    val remainingMsg: MutableList<ChatListMessage> = Collections.synchronizedList(
        mutableListOf<ChatListMessage>(),
    )

    fun flushPending(chatView: ChatListView) {
        streamJob?.cancel()
        streamJob = null
        pendingMessage?.let {
            val content = it.second.content ?: ""
            ChatListView.updateMessage(chatView, it.first, content)
        }
        if (remainingMsg.isNotEmpty()) {
            chatView.addMessages(remainingMsg, null, true)
        }
        pendingMessage = null
        remainingMsg.clear()
    }
}
