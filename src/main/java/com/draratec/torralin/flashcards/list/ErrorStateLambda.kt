package com.draratec.torralin.flashcards.list

import com.draratec.torralin.common.kts.sendValue

/**
 * Reports a failed deletion of the flashcard set [setId].
 */
class ErrorStateLambda(
    val viewModel: FlashCardListViewModel,
    val setId: Int,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Every failure is reported the same way, as (setId, false); the error is not inspected.
        viewModel.deleteResultEvent.sendValue(Pair(setId, false))
    }
}
