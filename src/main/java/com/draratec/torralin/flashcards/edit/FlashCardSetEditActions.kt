package com.draratec.torralin.flashcards.edit

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FlashCard
// The view model's member getFlashCards() starts this load; the suspend body is the extension of the same name.
import com.draratec.torralin.flashcards.edit.getFlashCards as fetchFlashCards

/** Loads the set's cards; a failure is told through errorLiveData (false: not the card limit). */
fun FlashCardSetEditViewModel.loadFlashCards() =
    launchOnLifecycleScope(loadingState, error = { errorLiveData.sendValue(false) }) { fetchFlashCards() }

/** Adds an empty card at the top (at most 50 cards). */
fun FlashCardSetEditViewModel.addNewCard() = launchOnLifecycleScope { newFlashCard() }

/** Deletes [card] (on the server when saved there). */
fun FlashCardSetEditViewModel.remove(card: FlashCard) =
    launchOnLifecycleScope(loadingState, error = { removeSuccessLiveData.sendValue(false) }) { removeFlashCard(card) }

/** Leaving the editor saves what changed, then the screen exits (also when the save fails). */
fun FlashCardSetEditViewModel.finishActivity() =
    launchOnLifecycleScope(loadingState, error = { saveSuccessLiveData.sendValue(false); exitLiveData.sendValue(true) }) {
        autoSaveEditResult()
        exitLiveData.sendValue(true)
    }
