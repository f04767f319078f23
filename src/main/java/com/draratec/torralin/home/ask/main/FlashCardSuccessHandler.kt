/*
 * Records a created flashcard set by cancelling the given job, then storing the set id on a
 * message. It records a click statistic with the source and posts the result with its title as
 * content.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.ClickStatistics
import kotlinx.coroutines.Job
import logging.AppLogger
import app.model.CreateFlashCardResult

internal class FlashCardSuccessHandler(
    val job: Job,
    val viewModel: AskViewModel,
    val position: Int,
    val source: String
) : (CreateFlashCardResult) -> Unit {
    override fun invoke(p1: CreateFlashCardResult) {
        val result = p1
        AppLogger.verbose("createFlashCard")
        AppLogger.debug("createFlashCardSuccess")
        job.cancel(null)
        // An empty message list skips the id update but still records and posts. A position of -1
        // means the last message; any other position must be a valid index.
        if (!viewModel.messages.isEmpty()) {
            if (position != -1) {
                viewModel.messages[position].flashcardSetId = result.setId
            } else {
                viewModel.messages.last().flashcardSetId = result.setId
            }
        }
        ClickStatistics.record(
            result.setId.toLong(),
            "",
            source,
            false
        )
        // The title overwrites flashCardContent on the same object that is then posted with the
        // position.
        result.flashCardContent = result.title
        viewModel.flashCardEvent.sendValue(Pair(result, position))
    }
}
