package com.draratec.torralin.flashcards.edit

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FlashCard

suspend fun FlashCardSetEditViewModel.newFlashCard() {
    // At 50 cards, adding reports an error and changes nothing.
    if ((editedResult?.cards?.size ?: 0) >= 50) {
        errorLiveData.sendValue(true)
        return
    }
    val items = itemsUpdateLiveData.value ?: return
    // selectedIndex is decremented after each add, so new cards get distinct decreasing values.
    val newFlashCard = FlashCard("", "", selectedIndex)
    // Insert after the most recently added unsaved card (lowest negative id)
    var minIdIndex = -1
    // If no card has a negative id, minIdIndex stays -1 and the card goes in at position 0.
    var minId = 0
    editedResult?.cards.orEmpty().forEachIndexed { index, it ->
        if (it.id < minId) {
            minId = it.id
            minIdIndex = index
        }
    }
    editedResult?.cards?.add(minIdIndex + 1, newFlashCard)
    this.selectedIndex--
    items.add(1, newFlashCard)
    pageSize = 1
    itemsUpdateLiveData.sendValue(items)
}
