/*
 * Fetches the set's cards as one page of up to 1000 and publishes them to cardsResult.
 */
package com.draratec.torralin.flashcards.set

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.AppRepository

suspend fun FlashCardSetViewModel.queryFlashCards() {
    cardsResult.sendValue(
        AppRepository.getMathProblem(
            setId = setId,
            page = 1,
            pageSize = 1000
        )
    )
}
