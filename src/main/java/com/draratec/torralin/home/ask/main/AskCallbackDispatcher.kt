package com.draratec.torralin.home.ask.main

import android.widget.PopupWindow
import app.api.ApiError
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel
import com.caldazo.chatview.entity.ChatListEventClick
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.ReviewPrompt

/**
 * Serves three callbacks picked by type: 0 is a like, 1 is a tool pick, anything else is a failed
 * send. target, extra and value are cast for each branch, so a wrong pairing throws at the cast.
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
                    val isSimilarReply = target.viewModel.isSimilarMode()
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

            else -> {
                value as Throwable
                target as StudyGroupChatViewModel
                // Only an ApiError shows a toast. The message update is always sent with false.
                if (value is ApiError)
                    target.toastInfo sendValue (value.responseCode to value.responseMsg)
                extra as MessageWrap
                target.messageUpdate sendValue Triple(extra.clientMsgId, extra, false)
            }
        }
    }
}
