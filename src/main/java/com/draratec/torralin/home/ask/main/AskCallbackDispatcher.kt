package com.draratec.torralin.home.ask.main

import android.widget.PopupWindow
import com.draratec.torralin.common.network.response.MessageHint
import com.caldazo.chatview.entity.ChatListEventClick
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.ReviewPrompt

/**
 * Serves two callbacks picked by type: 0 is a like, 1 is a tool pick (the study group's failed-send
 * case, which nothing constructs here, is left out). target, extra and value are cast for each branch, so a wrong pairing throws at the cast.
 */
class AskCallbackDispatcher(
    private val type: Int,
    private val target: Any,
    private val extra: Any
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A null value throws here. Only true does anything.
                if (value as Boolean) {
                    target as AskFragment
                    val click = extra as ChatListEventClick
                    val clickMessageId = target.viewModel.messages.let {
                        // An index past the end gives -1, so no event is logged, but likeCount
                        // still goes up.
                        if (click.index >= it.size) -1L else it[click.index].msgId
                    }
                    val isSimilarReply = target.viewModel.isSimilarMode
                    if (clickMessageId >= 0L) {
                        AnalyticsReporter.logEvent(
                            "like_click",
                            mapOf(
                                "class" to "1",
                                "msg_id" to clickMessageId.toString(),
                                "source" to if (isSimilarReply){"2"}else {"1"}
                            )
                        )
                    }
                    ReviewPrompt.likeCount++
                    ReviewPrompt.showReviewIfNeeded()
                }
            }

            1 -> {
                target as PopupWindow
                extra as AskToolSelectHandler
                value as MessageHint
                // The popup is closed before the handler runs.
                target.dismiss()
                extra.invoke(value)
            }
        }
    }
}
