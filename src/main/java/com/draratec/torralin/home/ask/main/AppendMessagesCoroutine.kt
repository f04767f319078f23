/*
 * Feeds a batch of messages into the chat view: local tip messages that have an id are typed out
 * one character at a time with a 10 ms pause per character, and every other message is added
 * whole. It shares state with FakeStreamHelper, so flushPending can finish the batch at once.
 * remainingMsg holds the messages not yet shown, and pendingMessage holds the one being typed.
 */
package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Adds [messages] to [chatView]; local tip messages with an id are typed out
 * one character at a time, all others are added at once.
 */
internal suspend fun CoroutineScope.appendMessagesCoroutine(
    helper: FakeStreamHelper,
    onStart: () -> Unit,
    messages: List<ChatListMessage>,
    onEnd: () -> Unit,
    chatView: ChatListView
) {
    onStart()
    // Every message is queued here first and removed just before it is shown, so the queue keeps
    // only the messages still to add.
    helper.remainingMsg.addAll(messages)
    for (m in messages) {
        require(isActive)
        helper.remainingMsg.remove(m)
        if (m.type == 0) {
            if (m.openImMsgId.isNullOrBlank() || !m.isLocalTips) {
                chatView.addMessage(m)
                continue
            }
            // The copy goes into the view with empty content and grows from there, while m keeps
            // the full text.
            m.copy().also { msg ->
                val fullText = msg.content.orEmpty()
                msg.content = ""
                chatView.addMessage(msg)
                val index = chatView.evaluateJavascript("window.getMessageIndex(0, '${msg.openImMsgId}');")
                // The index is paired with the original m, whose content is still the full text.
                helper.pendingMessage = Pair(index, m)
                val sb = StringBuilder()
                fullText.forEach { ch ->
                    require(isActive)
                    sb.append(ch)
                    delay(10)
                    ChatListView.updateMessage(chatView, index, sb.toString())
                }
                helper.pendingMessage = null
            }
        } else {
            chatView.addMessage(m)
        }
    }
    helper.pendingMessage = null
    helper.remainingMsg.clear()
    onEnd()
}
