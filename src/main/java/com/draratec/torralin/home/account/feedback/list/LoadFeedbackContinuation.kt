package com.draratec.torralin.home.account.feedback.list

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatFeedback
import util.StringResolver

/**
 * Fetches one page and publishes it with a last-page flag. For example, with pageSize 20, a 7-item
 * page sets isLastPage to true, but an exactly full final page does not.
 */
internal suspend fun FeedbackListViewModel.loadFeedbackPage(pageNo: Int) {
    val list = QuavaRoRepository.getFeedbackListPage(pageNo, pageSize)
    // A page shorter than the page size is the last one
    val isLastPage = list.size < pageSize
    // A null reply becomes an empty string and null pics become an empty list.
    val combine = list.map {
        ChatFeedback(
            it.getTypeText(),
            "${StringResolver.getString(R.string.feedback_detail)}:",
            it.getFeedbackContent(),
            it.feedbackTime,
            "${StringResolver.getString(R.string.feedback_reported_answer)}:",
            it.getReportContent(),
            StringResolver.getString(R.string.feedback_reply),
            it.reply ?: "",
            it.replyTime,
            it.pics.orEmpty(),
        )
    }
    feedbackPages.sendValue(combine to isLastPage)
}

/**
 * Loads page [pageNo] for the web list, which asks for each page itself. A failed request is
 * posted to errorState.
 */
fun FeedbackListViewModel.loadFeedback(pageNo: Int) {
    page = pageNo
    launchOnLifecycleScope(error = { errorState.value = it }) {
        loadFeedbackPage(pageNo)
    }
}
