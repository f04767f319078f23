/*
 * Compares the edited card set with the snapshot taken when the set was loaded and, if they
 * differ, sends the cleaned card list, the current page and the title to the update API.
 * saveSuccessLiveData gets true only after that call returns; it gets false if either snapshot is
 * missing or nothing changed. getFlashCards must run first to set originalResult and editedResult.
 */
package com.draratec.torralin.flashcards.edit

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.common.network.model.UpdateFlashCardSet
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun FlashCardSetEditViewModel.autoSaveEditResult() {
    val originalResultValue = originalResult ?: run {
        saveSuccessLiveData.sendValue(false)
        return
    }
    val editedResultValue = editedResult ?: run {
        saveSuccessLiveData.sendValue(false)
        return
    }
    // Drop blank unsaved cards and reset temporary (negative) ids before saving
    val needRemove = arrayListOf<FlashCard>()
    editedResultValue.cards.forEach { flashCard ->
        if (flashCard.term.isEmpty() && flashCard.definition.isEmpty() && flashCard.id <= 0) {
            needRemove.add(flashCard)
        }
        // The blank check runs before this reset, so blank unsaved cards are still caught. The
        // unsaved cards that remain are sent with id 0.
        if (flashCard.id < 0) flashCard.id = 0
    }
    editedResultValue.cards.removeAll(needRemove)
    // originalResult holds copied cards, so in-place edits to editedResult's cards make this
    // unequal.
    if (originalResultValue != editedResultValue) {
        QuavaRoRepository.api.updateFlashCardSet(
            accessToken = QuavaRoRepository.getAuthorizationHeader(),
            info = UpdateFlashCardSet(
                editedResultValue.cards,
                currentPage,
                editedResultValue.title
            )
        )
        saveSuccessLiveData.sendValue(true)
    } else {
        saveSuccessLiveData.sendValue(false)
    }
}
