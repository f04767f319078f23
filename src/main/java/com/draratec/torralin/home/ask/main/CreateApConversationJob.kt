package com.draratec.torralin.home.ask.main

import app.ui2.unboxIntOrZero
import com.blankj.utilcode.util.StringUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import kotlinx.coroutines.delay
import ocr.OcrMode

/**
 * Starts a fresh conversation for the current AP question.
 *
 * 1. Logs "new_chat_click" with type "2" if the chat has history, "1" otherwise,
 *    and resets the ViewModel and the chat view.
 * 2. Builds a text block from the question stem, the numbered options, the
 *    correct option and the explanation.
 * 3. Adds the resulting [ChatListMessage] to the history and the chat view and
 *    switches the OCR mode to AP.
 */
internal suspend fun AskFragment.createApConversation() {
    delay(100L)
    val questionParam = homeViewModel.apQuestionParam
    if (questionParam != null) {
        val hasHistory = viewModel.hasHistory()
        AnalyticsReporter.logEvent(
            "new_chat_click",
            mutableMapOf("type" to if (hasHistory) "2" else "1"),
        )
        // hasHistory was read above, so the event type and the branch below reflect the chat as it
        // was before this reset.
        viewModel.resetConversation()
        viewModel.isLoading = true
        clearChatView()
        // Only a chat that had history clears the pending-reset flag and hides the share title.
        if (hasHistory) {
            homeViewModel.resetPending = false
            hideShareTitle()
        }
        // Any exception while building the text, such as from the question lookup at
        // currentQuestionIndex, makes message null, so nothing is added and the OCR mode stays
        // unchanged.
        val message = runCatching {
            val question = questionParam.apExerciseResult
                ?.questions
                ?.get(questionParam.currentQuestionIndex)
            val correctIndex = question?.result?.firstOrNull().unboxIntOrZero()
            // Display numbers count from 1 in list order, and the first option starts the text
            // without a leading newline.
            var optionIndex = 0
            var optionsText = ""
            var correctText = ""
            (questionParam.apEntity?.options ?: emptyList()).map { option ->
                optionIndex++
                optionsText = if (optionIndex == 1) "$optionIndex. ${option.content ?: ""}"
                else "$optionsText\n$optionIndex. ${option.content ?: ""}"
                // The match uses option.index, while the text uses the display number. For
                // example, a match on the third option gives "3. " plus its content.
                if (option.index == correctIndex) {
                    correctText = "$optionIndex. ${option.content ?: ""}"
                }
            }
            ChatListMessage(
                StringUtils.getString(R.string.ap_ask_question) + "\n" +
                    (questionParam.apEntity?.question ?: "") + "\n" +
                    optionsText + "\n&nbsp;\n" +
                    StringUtils.getString(R.string.ap_ask_correct_answer) + " " + correctText + "\n&nbsp;\n" +
                    StringUtils.getString(R.string.ap_ask_explanation) + " " + (question?.explanation ?: "") +
                    "\n&nbsp;\n" +
                    StringUtils.getString(R.string.ap_ask_feel_free),
            )
        }.getOrNull()
        if (message != null) {
            ChatContextStore.addToHistory(message, false, viewModel.sessionKey)
            viewModel.appendMessage(message)
            setChatMessages(listOf(message))
            viewModel.ocrMode = OcrMode.AP.value()
        }
    }
}
