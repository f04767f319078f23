/*
 * Runs one of three actions for a callback, chosen by the type code given at construction: code 0
 * deletes a flashcard set through the list activity's view model, code 1 keeps a history
 * fragment's select-all state in step with a checkbox value, and any other code passes a localized
 * reward-ad error message to a two-argument function. owner and secondaryOwner are cast to a
 * different type for each code, so a caller must pair each code with the matching objects or the
 * cast throws.
 */
package com.draratec.torralin.flashcards.list

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.history.HistoryItemViewModel
import com.draratec.torralin.strings.R
import com.caldazo.fcard.list.entity.FCardListEventEntity

class EventDispatcher(private val type: Int, private val owner: Any, private val secondaryOwner: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (type == 0) {
            val activity = owner as FlashCardListActivity
            val viewModel = activity.viewModel
            val entity = (secondaryOwner as FCardListEventEntity).item
            // A missing item falls back to id 0, and the same id goes to both the delete call and
            // the failure handler.
            val id = (entity?.id ?: 0L).toInt()
            viewModel.launchOnLifecycle(
                loadingState = viewModel.loadingState,
                showLoading = true,
                onError = { viewModel.onDeleteFailed(id) },
                block = { viewModel.deleteFlashCardSet(id) }
            )
        }
        else if (type == 1) {
            val fragment = owner as HistoryItemFragment
            val viewModel = fragment.viewModel as HistoryItemViewModel
            if (viewModel.selectMode.value == true) {
                val checked = p1 as Boolean
                fragment.updateSelectAllText(true, checked)
                // While selectAllFlag is set, this one change only clears the flag and starts no
                // bulk select or unselect.
                if (fragment.selectAllFlag) {
                    fragment.selectAllFlag = false
                } else if (checked) {
                    (secondaryOwner as LifecycleOwner).launchSafely { fragment.selectAll() }
                } else {
                    (secondaryOwner as LifecycleOwner).launchSafely { fragment.unselectAll() }
                }
            }
        }
        else {
            val activity = secondaryOwner as Activity
            val taskEarnRewardAdError = R.string.task_earn_reward_ad_error
            // The message is passed with 0 as the second argument.
            val msg = activity.getString(taskEarnRewardAdError)
            @Suppress("UNCHECKED_CAST")
            (owner as Function2<Any, Any, Any?>).invoke(msg, 0)
        }
    }
}
