/*
 * Loads the current page's card set and keeps a card-by-card copy in originalResult and the live
 * result in editedResult. It then publishes the set itself, followed by each card, as the item
 * list.
 */
package com.draratec.torralin.flashcards.edit

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun FlashCardSetEditViewModel.getFlashCards() {
    val result = QuavaRoRepository.getMathProblem(
        currentPage,
        1,
        1000
    )
    val newItems = arrayListOf<Any>()
    originalResult = result.copy(
        cards = arrayListOf<FlashCard>().apply { result.cards.forEach { add(it.copy()) } }
    )
    editedResult = result
    newItems.add(result)
    result.cards.forEachIndexed { index, flashCard ->
        newItems.add(flashCard)
        // For example, if the match is at index 4, pageSize becomes 5. If no card's id equals
        // totalCount, pageSize is left unchanged.
        if (flashCard.id == totalCount) pageSize = index + 1
    }
    itemsUpdateLiveData.sendValue(newItems)
}
