/*
 * Writes a message's content, state, msgId, scholarships, questionnaire and type into the chat
 * view entry whose index the page script returns for its openImMsgId. The caller supplies the done
 * flag, options and videos.
 */
package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import com.caldazo.learning.entity.DeepGoogleEntity

suspend fun AskFragment.updateLastMessageSuspend(
    message: ChatListMessage,
    isDone: Boolean,
    options: List<ChatOptions>?,
    videos: List<DeepGoogleEntity>?
) {
    val chatListView = binding.chatListView
    val type = message.type
    val state = message.state
    val content = message.content
    val msgId = message.msgId
    val scholarships = message.scholarships
    val questionnaire = message.questionnaire
    val openImMsgId = message.openImMsgId
    // The id is placed inside single quotes in the script, and the index comes back from the page.
    val position = binding.chatListView.evaluateJavascript("window.getMessageIndex(0, '$openImMsgId');")
    ChatListView.updateMessage(
        chatListView, position, content, state, isDone, msgId,
        options = options, videos = videos, scholarships = scholarships,
        questionnaire = questionnaire, newType = type, autoScroll = true
    )
}
