/*
 * Builds the two image delegates wired to a FeedbackReportActivity, plus a chat callback for
 * AskFragment. Delete and preview act on the view model's selectedImages by uri and ignore the
 * position argument.
 */
package com.draratec.torralin.home.account.feedback.report

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.AskAction
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.strings.R
import com.draratec.torralin.common.kts.showImagePreview
import com.caldazo.chatview.entity.ChatListMessage

fun ReportImageAdapter(context:FeedbackReportActivity): ReportImageAdapter {
    return ReportImageAdapter(
        onDeleteClick = { _, uri ->
            val selectedImages = context.viewModel.selectedImages
            selectedImages.sendValue(selectedImages.value.orEmpty() - uri)
        },
        onImageClick = { _, item ->
            runCatching {
                // Preview works on the string forms of the uris. A uri that is no longer in the
                // list gives index -1, and runCatching swallows any exception from the preview.
                val images = context.viewModel.selectedImages.value.orEmpty().map {
                    it.toString()
                }
                if(images.isNotEmpty()) {
                    val currentPos = images.indexOf(item.toString())
                    context.showImagePreview(currentPos, images)
                }
            }
        }
    )
}
fun SelectImageAdapter(context:FeedbackReportActivity) =  SelectImageAdapter(
    onAddClick = {
        context.addImage()
    }
)

// Asks the chat to explain the selected concept
fun AskFragment.explainConceptCallback(): (String, ChatListMessage?) -> Unit = { concept, message ->
    val inputText = String.format(
        getString(R.string.ask_explain_the_concept),
        concept
    )
    sendQuestion(
        inputText,
        action = AskAction.SEND,
        useSuperAi = binding.gpt4ToggleView.toggle
    )
    val msgId = message?.msgId ?: 0L
    AnalyticsReporter.logEvent(
        "math2_quick_access",
        mapOf(
            "class" to "1",
            "msg_id2" to msgId.toString()
        )
    )
}
