/*
 * Holds the settings of one auto-filled question. When fillContent runs, it records the
 * past-question flag on the view model and then sends the content through the fragment.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.network.model.Attachment
import ocr.OcrMode

class AutoFillContentCoroutine(
    private val fragment: AskFragment,
    private val mockPastQuestion: Boolean,
    private val content: String,
    private val isGpt4: Boolean,
    private val attachment: Attachment?,
    private val useGpt4V: Boolean,
    private val needClear: Boolean,
    private val preClassifyScene: String?,
    private val classifyId: Int,
    private val checkboxCnt: Int,
    private val circleCnt: Int,
) {

    suspend fun fillContent() {
        fragment.viewModel.mockPastQuestion = mockPastQuestion
        // The SIMILAR scene is used only when mockPastQuestion is true, and a null
        // preClassifyScene is sent as an empty string.
        fragment.sendQuestion(
            text = content,
            questionScene = if (mockPastQuestion) OcrMode.SIMILAR.value else null,
            useSuperAi = isGpt4,
            attachment = attachment,
            forceSuperAi = useGpt4V,
            newConversation = needClear,
            preClassifyScene = preClassifyScene.orEmpty(),
            preClassifyId = classifyId,
            checkboxCnt = checkboxCnt,
            circleCnt = circleCnt
        )
    }

}
