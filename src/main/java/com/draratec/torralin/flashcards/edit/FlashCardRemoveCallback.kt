/*
 * Removes the captured card through the activity's view model when invoked, and ignores the text
 * argument.
 */
package com.draratec.torralin.flashcards.edit

import com.draratec.torralin.common.network.model.FlashCard

class FlashCardRemoveCallback(private val activity: FlashCardSetEditActivity, private val card: FlashCard) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.viewModel.remove(card)
    }
}
