/*
 * Handles clicks on chat list items in one of two modes. Mode 0 handles taps on quick-access
 * options by option index. Options 0 and 1 pass a copy of the message to withImageAttachment along
 * with a follow-up action; the copy's content is its question with step markers stripped. Option 2
 * starts a search on the clicked concept. Each option logs a quick-access event tagged with a
 * class and the message id. Any other mode launches a like-status update and passes its Boolean
 * result to AskCallbackDispatcher through a LiveData the fragment observes.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.AnalyticsReporter.logEvent as trackEvent
import com.draratec.torralin.home.ask.main.AskSimilarAction
import com.caldazo.chatview.entity.ChatListEventClick
import app.ui2.TextUtils2.stripStepMarkers
import app.ui2.unboxLongOrZero
import feedback.FeedbackType
import androidx.lifecycle.MutableLiveData

class ChatClickHandler(private val mode: Int, private val fragment: AskFragment) : Function1<ChatListEventClick, Unit> {
    override fun invoke(click: ChatListEventClick) {
        when (mode) {
            0 -> {
                // Quick access is ignored while an answer is still being sent
                if (fragment.viewModel.sendStateLiveData.value == AskViewModel.SendState.SENDING) {
                    return
                }
                val message = click.message
                when (click.option?.index) {
                    0 -> {
                        // The copy is made only for a non-null message; a null message passes null
                        // on to withImageAttachment.
                        val removeStep = message?.copy(
                            content = message.question.orEmpty().stripStepMarkers()
                        )
                        fragment.withImageAttachment(
                            removeStep,
                            AskSimilarAction(fragment, 1)
                        )
                        trackEvent(
                            "math2_quick_access",
                            mapOf("class" to "3", "msg_id2" to message?.msgId.unboxLongOrZero().toString())
                        )
                    }
                    1 -> {
                        val removeStep = message?.copy(
                            content = message.question.orEmpty().stripStepMarkers()
                        )
                        // Unlike option 0, the navigator receives the original message, while the
                        // attachment step gets the stripped copy.
                        fragment.withImageAttachment(
                            removeStep,
                            DeepLearningNavigator(fragment, message)
                        )
                        trackEvent(
                            "math2_quick_access",
                            mapOf("class" to "4", "msg_id2" to message?.msgId.unboxLongOrZero().toString())
                        )
                    }
                    2 -> {
                        // A null or empty concept returns before any loading, state change or
                        // event.
                        if ((click.concept ?: "").isEmpty()) {
                            return
                        }
                        fragment.showLoading()
                        // Setting SENDING also makes later mode-0 clicks return early at the check
                        // above until the state changes again.
                        fragment.viewModel.sendStateLiveData.sendValue(AskViewModel.SendState.SENDING)
                        fragment.advanceLearningViewModel.loadGoogleSearchResult(click.concept ?: "", true)
                        val msgId = message?.msgId.unboxLongOrZero()
                        trackEvent("math2_quick_access", mapOf("class" to "2", "msg_id2" to msgId.toString()))
                    }
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                val index = click.index
                val likeType = FeedbackType.LIKE.value
                // A fresh LiveData is made per click. Observing it after the launch still delivers
                // a value that is already set, because LiveData hands its latest value to a newly
                // active observer.
                val result = MutableLiveData<Boolean>()
                viewModel.launchSafely(block = { UpdateLikeStatusCoroutine(viewModel, index, likeType, result) })
                val handler = AskCallbackDispatcher(0, fragment, click)
                result.observe(fragment) { handler(it) }
            }
        }
    }
}
