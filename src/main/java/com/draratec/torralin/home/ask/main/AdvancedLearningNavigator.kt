package com.draratec.torralin.home.ask.main

import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.caldazo.chatview.entity.ChatListMessage

/**
 * Opens the "/quavaro/DeepLearning" page for a chat message and logs an
 * `advanced_learning_click` analytics event with `class = 4`.
 */
internal class AdvancedLearningNavigator(
    private val fragment: AskFragment,
    private val message: ChatListMessage,
) : Function2<ChatListMessage, Boolean, Unit> {

    /**
     * @param compatibleMessage supplies the question and the msg id.
     * @param skipImage when false and [message] has an image attachment,
     *   the page is told to expect an image.
     */
    override fun invoke(compatibleMessage: ChatListMessage, skipImage: Boolean) {
        val conversationId = fragment.viewModel.conversationId()
        val questionId = fragment.viewModel.questionId
        val question = compatibleMessage.question ?: ""
        val msgId = compatibleMessage.msgId
        // extraGpt4 records the toggle's state at click time.
        val isSwitchOn = fragment.binding.gpt4ToggleView.toggle
        // The image flag comes from the navigator's own message, not from compatibleMessage, and
        // is always false when skipImage is true.
        val extraImage = !skipImage && message.attachmentType == "image"
        val launcher = fragment.cameraLauncher
        LRouter.build("/quavaro/DeepLearning")
            .withLong("conversationId", conversationId)
            .withLong("questionId", questionId)
            .withString("question", question)
            .withLong("msg_id", msgId)
            .withBoolean("extraGpt4", isSwitchOn)
            .withBoolean("extraImage", extraImage)
            .withActivityLaunch(launcher)
            .navigation(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
        // The event is logged after navigation() returns.
        AnalyticsReporter.logEvent(
            "advanced_learning_click",
            mutableMapOf("class" to "4"),
        )
    }
}
