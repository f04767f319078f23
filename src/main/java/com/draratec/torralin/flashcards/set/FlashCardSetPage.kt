package com.draratec.torralin.flashcards.set

import android.app.Activity

// The set screen's steps that no built dispatcher holds.

/** The set's exercise or cards loaded again (Refresh, StartLoadAndFillData). */
suspend fun FlashCardSetViewModel.loadExercises() = FlashCardSetViewModel.loadExercises(this)

/** The page's close: the set screen closes. */
class ApCloseActionInvoker(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}
