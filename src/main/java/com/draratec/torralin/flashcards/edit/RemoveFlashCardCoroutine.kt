/*
 * Removes one card from the edit screen. A card with a negative id exists only locally, so it is
 * dropped at once without a network call. Any other card is deleted on the server first, and it is
 * removed from originalResult, editedResult and the item list only when status 200 comes back.
 * When no cards remain, exitLiveData is signalled.
 */
package com.draratec.torralin.flashcards.edit

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun FlashCardSetEditViewModel.removeFlashCard(removeItem: FlashCard) {
    val items = itemsUpdateLiveData.value ?: return
    // Unsaved cards have negative ids and exist only locally
    if (removeItem.id < 0) {
        // The card is matched by id, not by the instance that was passed in.
        editedResult?.cards?.remove(
            editedResult?.cards?.firstOrNull { it.id == removeItem.id }
        )
        items.remove(removeItem)
        itemsUpdateLiveData.sendValue(items)
        removeSuccessLiveData.sendValue(true)
        if ((editedResult?.cards?.size ?: 0) == 0) {
            exitLiveData.sendValue(true)
        }
    } else {
        val statusCode = QuavaRoRepository.deleteFlashCard(
            removeItem.id,
            currentPage
        )
        if (statusCode == 200) {
            // Removing the card from the snapshot as well stops this deletion from counting as an
            // unsaved change in autoSaveEditResult.
            originalResult?.cards?.remove(
                originalResult?.cards?.firstOrNull { it.id == removeItem.id }
            )
            editedResult?.cards?.remove(removeItem)
            items.remove(removeItem)
            itemsUpdateLiveData.sendValue(items)
            removeSuccessLiveData.sendValue(true)
            if ((editedResult?.cards?.size ?: 0) == 0) {
                exitLiveData.sendValue(true)
            }
        } else {
            // Any status other than 200 leaves every list unchanged.
            removeSuccessLiveData.sendValue(false)
        }
    }
}
