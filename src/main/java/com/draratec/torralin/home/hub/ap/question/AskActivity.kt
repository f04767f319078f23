package com.draratec.torralin.home.hub.ap.question

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.aleyn.router.LRouter
import com.draratec.torralin.common.network.model.ApQuestionParam

/**
 * Asking the AI about the AP question on screen: hands the question, with where the level stands, to Home's
 * Ask tab (`/quavaro/Home`, tabName `ask`, extra `apQuestionParam`) and returns at once, so the question
 * screen checks its hearts again.
 */
class AskActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = IntentCompat.getParcelableExtra(intent, EXTRA_PARAM, ApQuestionParam::class.java)
        LRouter.build("/quavaro/Home")
            .withString("deeplink_uri", "/quavaro/Home")
            .withString("tabName", "ask")
            .withParcelable(EXTRA_PARAM, param)
            .navigation(this)
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_PARAM = "apQuestionParam"

        /** The intent that asks about [activity]'s current question. */
        fun assembleAp(activity: ApQuestionActivity): Intent {
            val viewModel = activity.viewModel
            val param = viewModel.questionParam?.apply {
                apEntity = viewModel.apEntity
                currentQuestionIndex = viewModel.currentIndex
                apExerciseResult = viewModel.exerciseResult
                finishCount = viewModel.progressState.value?.first ?: 0
                questionCount = viewModel.progressState.value?.second ?: 0
                createConversation = true
                apSubmitResult = viewModel.submitResult
            }
            return Intent(activity, AskActivity::class.java).putExtra(EXTRA_PARAM, param)
        }
    }
}
