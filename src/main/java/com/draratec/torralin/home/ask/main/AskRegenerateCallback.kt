/*
 * Resends a message with the REGENERATE action after trimming the list to what
 * PromptHelper.removeDeletableMessages returns as its second element. The invoked message supplies
 * the question, while the constructor's message only decides forced super AI.
 */
package com.draratec.torralin.home.ask.main

import app.chat.util.AskChatUtils
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListMessage
import ocr.OcrMode

class AskRegenerateCallback(
    private val fragment: AskFragment,
    private val message: ChatListMessage
) : Function2<ChatListMessage, Boolean, Unit> {
    override fun invoke(compatibleMessage: ChatListMessage, flag: Boolean) {
        val deletableMessages = PromptHelper.removeDeletableMessages(
            messages = fragment.viewModel.messages,
            view = fragment.binding.chatListView
        )
        // The list is refilled in place, so the same list instance is kept.
        fragment.viewModel.messages.clear()
        fragment.viewModel.messages.addAll(deletableMessages.second)
        // The position equals the trimmed list's size, so three kept messages give position 3, the
        // slot after them.
        fragment.viewModel.sendMessage(
            message = compatibleMessage.copy(
                question = JsonCodec.encodeBase64(value = compatibleMessage.question)
            ),
            action = AskAction.REGENERATE,
            listener = fragment.chatListener,
            position = fragment.viewModel.messages.size,
            useSuperAi = AskChatUtils.shouldDisplayAsFile(
                message = compatibleMessage,
                isComposite = fragment.binding.gpt4ToggleView.toggle
            ),
            forceSuperAi = message.scene == OcrMode.GEOMETRY.value
        )
    }
}
