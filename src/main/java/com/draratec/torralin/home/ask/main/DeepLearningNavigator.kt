/*
 * Opens the deep learning route for a chosen chat message. It passes the conversation and question
 * ids from the fragment's view model, the message's question and id, and the GPT-4 toggle state,
 * and it launches through the fragment's camera launcher.
 */
package com.draratec.torralin.home.ask.main

import com.aleyn.router.LRouter
import com.caldazo.chatview.entity.ChatListMessage
import appcontext.AppContextHolder as NavigationContext

class DeepLearningNavigator(
    val fragment: AskFragment,
    val quotedMessage: ChatListMessage?
) : (ChatListMessage, Boolean) -> Unit {

    override fun invoke(selectedMessage: ChatListMessage, isResetMessage: Boolean) {
        val conversationId = fragment.viewModel.conversationId()
        val questionId = fragment.viewModel.questionId
        val question = selectedMessage.question ?: ""
        val msgId = selectedMessage.msgId
        val isGpt4Enabled = fragment.binding.gpt4ToggleView.toggle
        // Image mode holds only when this is not a reset and the quoted message is an image
        // attachment, so a null quotedMessage gives false.
        val isImage = if (!isResetMessage && quotedMessage?.attachmentType == "image") {
            true
        } else false

        LRouter.build("/quavaro/DeepLearning")
            .withLong("conversationId", conversationId)
            .withLong("questionId", questionId)
            .withString("question", question)
            .withLong("msg_id", msgId)
            .withBoolean("extraGpt4", isGpt4Enabled)
            .withBoolean("extraImage", isImage)
            .withActivityLaunch(fragment.cameraLauncher)
            .navigation(NavigationContext.get())
    }
}
