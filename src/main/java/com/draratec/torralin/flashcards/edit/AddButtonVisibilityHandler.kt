/*
 * Hides clAddBtn when a card row reports true and shows it again on false.
 */
package com.draratec.torralin.flashcards.edit

import android.view.View

class AddButtonVisibilityHandler(private val activity: FlashCardSetEditActivity) : Function2<View, Boolean, Unit> {
    override fun invoke(view: View, boolean: Boolean) {
        with(activity.binding.clAddBtn) {
            visibility = (!boolean).let { if(it) View.VISIBLE else View.GONE }
        }

        // A false report leaves anchorView pointing at the last view that reported true.
        if (boolean) {
            activity.anchorView = view
        }
    }
}
