/*
 * Rewrites a message as an error in the chat view. It picks the text from the error code, finds
 * the entry by its openImMsgId through the page script, and keeps the message's type and msgId.
 */
package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.ChatListView
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import util.StringResolver

suspend fun AskFragment.updateLastMessageErrorSuspend(message: ChatListMessage, errorCode: Int?) {
    val chatListView = binding.chatListView
    val type = message.type
    // 1016: rate limited, 1041: content against community norms
    val str = if (errorCode == 1016) {
        this.getString(R.string.ask_gpt_rate_limit)
    } else if (errorCode == 1041) {
        StringResolver.resolve(R.string.ask_gpt_comminity_norms, null)
    } else {
        StringResolver.resolve(R.string.ask_gpt_empty_error, null)
    }
    val msgId = message.msgId
    // Code 1040 only sets the bad-request flag; its text is still the generic one.
    val isBadRequest = errorCode == 1040
    val openImMsgId = message.openImMsgId
    val position = binding.chatListView.evaluateJavascript("window.getMessageIndex(0, '$openImMsgId');")
    // The entry is marked with state 4 and not done.
    ChatListView.updateMessage(chatListView, position, str, 4, false, msgId, isBadRequest, newType = type, autoScroll = true)
}
