/*
 * Resends the stored message at its position. A PDF with a file but no attachment id goes back
 * through the file path. Otherwise type 1 and 2 messages are stripped from the list and the chat
 * view, and the message is sent again as RESEND.
 */
package com.draratec.torralin.home.ask.main

import android.net.Uri
import app.chat.util.AskChatUtils
import com.caldazo.chatview.entity.ChatListMessage

class ResendMessageAction(
    val message: ChatListMessage,
    val fragment: AskFragment,
    val messageIndex: Int
) : (ChatListMessage) -> Unit {

    override fun invoke(clickedMessage: ChatListMessage) {
        val message = this.message
        val fragment = this.fragment
        val messageIndex = this.messageIndex

        // This path returns early, so nothing is sent when attachmentUri is null.
        if (message.file != null && (message.attachmentId.isNullOrEmpty() && message.attachmentType == "pdf")) {
            message.attachmentUri?.let {
                fragment.sendImageUri(Uri.parse(it), messageIndex)
            }
            return
        }

        val messages = fragment.viewModel.messages
        val view = fragment.binding.chatListView
        val (removedCount, updatedMessages) = PromptHelper.removeDeletableMessages(messages, view)
        // The filtered result is a separate list, so clearing messages here does not empty
        // updatedMessages.
        fragment.viewModel.messages.clear()
        fragment.viewModel.messages.addAll(updatedMessages)

        // The index is the message's row in the updated list, so only removed type 1 or 2 messages
        // before it reduce it. For example, 7 with 2 removed before it becomes 5.
        val updatedIndex = updatedMessages.indexOfFirst { it === message }
        fragment.viewModel.sendMessage(
            message = message,
            action = AskAction.RESEND,
            listener = fragment.chatListener,
            position = if (updatedIndex >= 0) updatedIndex else messageIndex - removedCount,
            useSuperAi = AskChatUtils.shouldDisplayAsFile(message, fragment.binding.gpt4ToggleView.toggle)
        )
    }
}
