/*
 * Handles a successful flash card creation. It cancels the loading job, links the new set id to a
 * chat message, reports the creation for the given scene, and passes the result with its index to
 * createFlashCardResult.
 */
package com.draratec.torralin.home.ask.main

import androidx.datastore.preferences.core.d
import com.draratec.torralin.common.stat.FlashCardStat
import flashcard.FlashCardResult
import kotlinx.coroutines.Job
import nh.a_2

class CreateFlashCardSuccessHandler(
    private val createFlashCardLoading: Job,
    private val viewModel: AskViewModel,
    private val index: Int,
    private val scene: String
) : Function1<FlashCardResult, Unit> {
    override fun invoke(t: FlashCardResult) {
        a_2.w("createFlashCard")
        a_2.a("createFlashCardSuccess")
        createFlashCardLoading.cancel(null)
        // With no messages, the set id is only reported and passed on.
        if (viewModel.messags.isNotEmpty()) {
            // An index of -1 selects the last message; any other value must be a valid position in
            // messags.
            val message = if (index != -1) viewModel.messags[index] else viewModel.messags.last()
            message.setFlashcardSetId(t.flashcardSetId)
        }
        FlashCardStat.reportCreate("", scene, false, t.flashcardSetId.toLong())
        // The displayMessage is filled in before the result is passed on.
        t.displayMessage = t.message
        viewModel.createFlashCardResult.d(t to index.toInt())
    }
}
