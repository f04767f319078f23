/*
 * Handles a failed flash card creation, given an error code. It cancels the loading job, passes a
 * failure FlashCardResult paired with the message index to createFlashCardResult, sets the loading
 * state back to IDLE, and for code 1069 sets the daily-limit error.
 */
package com.draratec.torralin.home.ask.main

import androidx.datastore.preferences.core.d
import com.blankj.utilcode.util.StringUtils
import com.draratec.torralin.strings.R
import flashcard.FlashCardResult
import kotlinx.coroutines.Job
import nh.a_2

class CreateFlashCardFailureHandler(
    private val createFlashCardLoading: Job,
    private val viewModel: AskViewModel,
    private val index: Int
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        a_2.w("createFlashCard")
        a_2.a("createFlashCardFail")
        // Cancelling also stops the job from ever running if StartLoadingAction has not started it
        // yet.
        createFlashCardLoading.cancel(null)
        viewModel.createFlashCardResult.d(
            FlashCardResult(
                -1, StringUtils.getString(
                    R.string.flash_card_create_failed_retry
                ), 2
            ) to index.toInt()
        )
        viewModel.loadingState.d(AskViewModel.LoadingState.IDLE)
        // Other codes leave errorType as it is.
        if (it == 1069) {
            viewModel.errorType.d(AskViewModel.ErrorType.DAILY_LIMIT_ERROR)
        }
    }
}
