package com.draratec.torralin.flashcards.set

import android.app.Activity
import com.aleyn.router.LRouter
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity

// The set screen's steps that merged dispatchers still out hold (FlashCardSetUiCallback 0 as EditMockCallback),
// written here until it compiles.

/** The set's exercise or cards loaded again (Refresh, StartLoadAndFillData). */
suspend fun FlashCardSetViewModel.loadExercises() = FlashCardSetViewModel.loadExercises(this)

/** Edit on a card opens the set's editor at that card; the set reloads when the editor reports a change. */
class EditMockCallback(private val activity: FlashCardSetActivity, private val kind: Int) : (FCardHistoryEventEntity) -> Unit {
    override fun invoke(entity: FCardHistoryEventEntity) {
        LRouter.build("/quavaro/EditFlashCard")
            .withInt("extra_setId", activity.viewModel.setId)
            .withInt("extra_cardId", (entity.item?.id ?: 0L).toInt())
            .withActivityLaunch(activity.activityLauncher)
            .navigation(activity)
    }
}

/** The page's close: the set screen closes. */
class ApCloseActionInvoker(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}
