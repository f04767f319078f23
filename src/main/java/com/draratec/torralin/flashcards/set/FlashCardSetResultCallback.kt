package com.draratec.torralin.flashcards.set

import com.draratec.torralin.common.kts.CoroutineKt

/** Reloads the set when the edit screen reports that a card changed. */
class FlashCardSetResultCallback(private val activity: FlashCardSetActivity) : k.b_2<k.a_2> {
    override fun a(result: k.a_2) {
        val needUpdate = result.b?.extras?.getBoolean("extraNeedUpdate")
        // needUpdate is a nullable Boolean. A missing result intent, missing extras or a false
        // value all skip the reload. When it is true, the flag is set on the view model before the
        // reload is launched.
        if (needUpdate == true) {
            activity.viewModel.needUpdate = true
            val viewModel = activity.viewModel
            CoroutineKt.launchLoading(
                viewModel, viewModel.loadingState, true, null,
                FlashCardSetReloadBlock(viewModel, null), 9
            )
        }
    }
}
