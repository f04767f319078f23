/*
 * Runs one of two deferred tasks as a no-argument function, picked by description. With 0 it runs
 * a deselectItem script for an item in the card view. With any other value it fills an AP
 * challenge screen with a question and restarts its countdown. The receiver and function arguments
 * are cast to the types each branch expects, so a mismatch throws ClassCastException.
 */
package com.draratec.torralin.flashcards.set

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.strings.R
import com.caldazo.ap.entity.APEntity
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity
import home.actions.OcrActionInvoker
import extensions.launchTimer
import ext.orZero
import kotlin.jvm.internal.Ref
import app.callbacks2.DialogResultCallback as TimerTickCallback

internal class TaskInvoker(description: Int, receiver: Any?, originalFunction: Any?) : () -> Unit {

    private val capturedReceiver: Any? = receiver

    private val originalFunction: Any? = originalFunction

    private val description: Int = description

    override fun invoke() {
        when (description) {
            0 -> {
                val event = capturedReceiver as FCardHistoryEventEntity
                // An event with no item returns without running any script.
                val item = event.item ?: return
                val activity = originalFunction as FlashCardSetActivity

                val js = "window.fcardhistory.deselectItem(${item.id},true,true);"
                activity.binding.cardView.evaluateJsWhenReady(js, null)

            }
            else -> {
                val activity = capturedReceiver as ApChallengeQuestionActivity
                val question = originalFunction as APEntity

                activity.binding.apView.fillData(question)
                activity.binding.tvQuestion.text = activity.getString(R.string.ap_challenge_question, question.index.orZero().toString())

                activity.binding.lottie.setGone()
                activity.binding.lottieMinus.setGone()

                // The stored job is cancelled first, so an earlier question's timer does not keep
                // running alongside the new one.
                activity.job?.cancel()
                val second = DeveloperConfig.apChallengeCountDown
                // Remaining seconds, shared with the timer callbacks
                val remaining = Ref.IntRef()
                remaining.element = second
                activity.viewModel.countDownLive.sendValue(second)
                // The full count is posted at once, and the timer is given one less. With a count
                // of 30, the view model gets 30 now and the timer is launched with 29.
                activity.job = launchTimer(
                    second - 1,
                    TimerTickCallback(2, remaining, activity),
                    OcrActionInvoker(remaining, 2)
                )
                if (DeveloperConfig.apChallengeCheatMode) {
                    activity.viewModel.submitAnswer(activity.viewModel.getCurrentAnswer(), false)
                }
            }
        }
    }
}
