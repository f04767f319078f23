/*
 * When a returned result's extras hold extraNeedUpdate as true, marks the set's view model for
 * update and reloads its exercises on the view model's lifecycle scope, tracked by loadingState.
 */
package com.draratec.torralin.flashcards.set

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.kts.launchOnLifecycleScope

/** Reloads the set when the edit screen reports that a card changed. */
class FlashCardSetResultCallback(private val activity: FlashCardSetActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val needUpdate = result.data?.extras?.getBoolean("extraNeedUpdate")
        // A missing intent, missing extras or a false flag leave needUpdate not true, so nothing
        // reloads.
        if (needUpdate == true) {
            activity.viewModel.needUpdate = true
            val viewModel = activity.viewModel
            viewModel.launchOnLifecycleScope(
                viewModel.loadingState, true) {
                FlashCardSetViewModel.loadExercises(viewModel) }
        }
    }
}
