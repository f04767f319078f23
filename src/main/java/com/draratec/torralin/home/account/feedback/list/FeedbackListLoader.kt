package com.draratec.torralin.home.account.feedback.list

import com.caldazo.chatview.entity.ChatFeedback
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.network.model.Feedback
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.strings.R
import util.StringResolver

/**
 * Loads the page of feedback the web list asks for from [position] on (the server's startKey) into feedbackPages, flagged
 * last when it is short; a failure goes to errorState.
 */
fun FeedbackListViewModel.loadFeedback(position: Int) {
    launchOnLifecycle(error = { errorState.postValue(it) }) {
        val list = QuavaRoRepository.getFeedbackListPage(position, pageSize)
        feedbackPages.postValue(Pair(list.map { it.toChatFeedback() }, list.size < pageSize))
    }
}

/** The web list's card of one feedback: its type, text, the reported answer and the reply. */
fun Feedback.toChatFeedback() = ChatFeedback(
    typeTitle = getTypeText(),
    feedbackTitle = "${StringResolver.getString(R.string.feedback_detail, null)}:",
    feedbackContent = getFeedbackContent(),
    feedbackTime = feedbackTime,
    reportTitle = "${StringResolver.getString(R.string.feedback_reported_answer, null)}:",
    reportContent = getReportContent(),
    replyTitle = StringResolver.getString(R.string.feedback_reply, null),
    replyContent = reply,
    replyTime = replyTime,
    pics = pics,
)
