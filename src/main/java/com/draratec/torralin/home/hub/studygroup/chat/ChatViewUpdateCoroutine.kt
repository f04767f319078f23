/*
 * Looks up a chat message's index in the web chat view by the message id from the triple, then
 * updates the entry at that index with a state picked from the triple's Boolean.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.caldazo.chatview.ChatListView
import com.draratec.torralin.common.im.wrap.MessageWrap

public class ChatViewUpdateCoroutine(
    private val messageInfo: Triple<String, MessageWrap, Boolean>,
    private val activity: StudyGroupChatActivity
) {
    public suspend fun invoke() {
        // A true flag gives state 0 and a false flag gives state 2.
        val s = if (messageInfo.third) 0 else 2
        val binding = activity.binding
        val view = binding.chatView
        val binding2 = activity.binding
        val chatView = binding2.chatView
        val messageId = messageInfo.first
        // The id is placed in single quotes inside the script, and whatever index the page returns
        // is passed on unchanged as the position.
        val position = chatView.evaluateJavascript("window.getMessageIndex(0, '$messageId');")
        ChatListView.updateMessage(view, position, state = s)
    }
}
