/*
 * Reports a failed flashcard creation. It cancels the given job, then posts a placeholder result
 * with id -1 and a retry message for the list position. It then sets the send state back to IDLE.
 * Only for code 1069 does it also send the exceeded-free-usage error.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.strings.R
import kotlinx.coroutines.Job
import logging.AppLogger
import app.model.CreateFlashCardResult
import util.StringResolver.getString

internal class FlashCardFailureHandler(
    val job: Job,
    val viewModel: AskViewModel,
    val position: Int,
): (Int) -> Unit {
    override fun invoke(p1: Int) {
        val code = p1
        AppLogger.verbose("createFlashCard")
        AppLogger.debug("createFlashCardFail")
        job.cancel(null)
        viewModel.flashCardEvent.sendValue(
            Pair(
                CreateFlashCardResult(
                    -1,
                    flashCardContent = getString(R.string.flash_card_create_failed_retry, null),
                ), position
            )
        )
        viewModel.sendState.sendValue(AskViewModel.SendState.IDLE)
        // Any other code ends with just the placeholder and the IDLE state.
        if (code == 1069) {
            viewModel.errorEvent.sendValue(AskViewModel.AskErrorType.EXCEEDED_FREE_USAGE_LIMIT)
        }
    }

}
