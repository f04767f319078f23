/*
 * Routes one of three callbacks for the ask screen, chosen by the kind given at construction. Each
 * branch casts the untyped argument to the type it expects. Kind 0 raises the super-AI-ready flag.
 * Kind 1 applies a PDF parse result to the view model and the chat view, keeping both lists in
 * step, and then returns the send state to idle. Any other kind logs a screenshot event and turns
 * off login skipping.
 */
package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.ChatListView
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.request.FileStatusResult
import com.draratec.torralin.common.network.request.SummaryResult
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import app.ui2.unboxLongOrZero
import ocr.OcrMode

/**
 * p1 is cast without a check, so a caller passing the wrong type for its kind gets a
 * ClassCastException.
 */
class AskFragmentHandler(private val askFragment: AskFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val fragment = askFragment
        when (kind) {
            0 -> {
                // False leaves showSuperAiReady unchanged; it is never reset here.
                if (p1 as Boolean) {
                    fragment.homeViewModel.showSuperAiReady.value = true
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val result = p1 as Pair<FileStatusResult, SummaryResult?>
                val status = result.first.status
                if (status == FileStatus.COMPLETE.value) {
                    fragment.viewModel.convId = result.second?.convId.unboxLongOrZero()
                    fragment.viewModel.isPdfParsing = false
                    // A null summary result, or a null or empty summary, falls back to the failure
                    // text, so the last message always gets replaced with something.
                    val summary = if (result.second?.summary.isNullOrEmpty()) {
                        fragment.getString(R.string.ask_smart_pdf_fail)
                    } else {
                        result.second?.summary
                    }
                    ChatListView.updateLastMessage(fragment.binding.chatListView, summary, 0, false)
                    val questions = result.second?.questions
                    val msgId = result.second?.msgId.unboxLongOrZero()
                    // At most two suggested questions are shown
                    val emojiResponses = questions.orEmpty().take(2).map {
                        // Each question becomes a clickable reply carrying the summary's msgId as
                        // both msgId and preMsgId; with three questions, only the first two are
                        // built.
                        ChatListMessage(content = it, isMine = false, type = 2, clickActionType = 1, msgId = msgId, preMsgId = msgId)
                    }
                    if (emojiResponses.isNotEmpty()) {
                        val msgIdText = result.second?.msgId.unboxLongOrZero().toString()
                        // Logged only when at least one suggestion is added.
                        AnalyticsReporter.logEvent("candidate_question_click", mapOf(("msg_id" to msgIdText), ("msg_id2" to "0"), ("class" to "2"), ("type" to "2")))
                        // The view model list is updated before the chat view so that message
                        // indices in both stay aligned.
                        fragment.viewModel.addMessages(emojiResponses)
                        fragment.setChatMessages(emojiResponses)
                    }
                    // Starts the chat-document scene even when no suggestions were added; fileId
                    // may be null.
                    fragment.startScene(OcrMode.CHATDOC.value, result.second?.fileId)
                } else {
                    // Returning here also skips the reset to IDLE at the end of this branch.
                    if (fragment.viewModel.messages.isEmpty()) {
                        return
                    }
                    // If the user's own upload is last, its progress is forced to 100 at index
                    // size - 1 and a failure reply is appended; otherwise the existing reply is
                    // overwritten with the failure text.
                    if (fragment.viewModel.messages.last().isMine) {
                        fragment.binding.chatListView.updateMessageFileProgress(fragment.viewModel.messages.size - 1, 100)
                        val emojiR = ChatListMessage(content = fragment.getString(R.string.ask_smart_pdf_fail), state = 0)
                        fragment.viewModel.addMessages(listOf(emojiR))
                        fragment.setChatMessages(listOf(emojiR))
                    } else {
                        ChatListView.updateLastMessage(fragment.binding.chatListView, fragment.getString(R.string.ask_smart_pdf_fail), 0, false)
                    }
                }
                fragment.viewModel.sendState.sendValue(AskViewModel.SendState.IDLE)
            }
            else -> {
                if (p1 as Boolean) {
                    val conversationId = fragment.viewModel.currentConversationId()
                    val offset = fragment.binding.chatListView.offset
                    // With no messages, lastOrNull gives null and the logged msg_id comes from
                    // unboxLongOrZero of that null.
                    val emojiJ = fragment.viewModel.messages.lastOrNull()
                    val mMsgIdL = emojiJ?.msgId.unboxLongOrZero()
                    val st = conversationId.toString()
                    val str = offset.toString()
                    val msgIdText = mMsgIdL.toString()
                    val pairs = mapOf(("conversation_id" to st), ("offset" to str), ("msg_id" to msgIdText))
                    AnalyticsReporter.logEvent("askai_screenshot", pairs)
                    fragment.homeViewModel.canSkipLogin.sendValue(false)
                }
            }
        }
    }
}
