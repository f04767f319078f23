package com.draratec.torralin.home.hub.game
import list.adapter.MultiTypeListAdapter.Companion.submitList

import androidx.lifecycle.Observer
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.common.network.model.MathGameResult

// The subject picker's case of the merged dispatcher flashcards' result.FlashCardResultHandler: its other cases call
// screens still out of the build, so GameSubjectSelectActivity's imports name this class, same arguments, until it compiles.

/** FlashCardResultHandler's picker case (8): the saved subject opens its game, and the picker leaves the back stack. */
class GameSubjectSavedHandler(private val target: Any, private val kind: Int) : Observer<GameSubject> {
    override fun onChanged(value: GameSubject) {
        val activity = target as GameSubjectSelectActivity
        LRouter.build("/quavaro/GameProcess")
            .withParcelable("extra_subject", value)
            .navigation(AppContextHolder.getContext())
        activity.finish()
    }
}
