/*
 * Implements three unrelated callbacks over one untyped binding, and each callback casts it to a
 * different type. Tab titles need a HistoryActivity, the drag-handle click needs a
 * BottomSheetDragHandleView, and apply needs a ListenableResult. An instance can therefore only
 * serve the callback that matches the object it was built with.
 */
package app.tabs.history

import android.content.Context
import android.view.View
import app.camera.pipeline.FutureResultHolder
import app.futures.listenable.ListenableResult
import app.futures.transform.ViewClickAction
import app.view.action.ItemConfigurator
import com.draratec.torralin.home.ask.history.HistoryActivity
import com.draratec.torralin.strings.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HistoryTabHelper(@JvmField val binding: Any?) : TabLayoutMediator.TabConfigurationStrategy,
    ItemConfigurator, ViewClickAction {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The title strings are resolved through the pager adapter's activity, not the tab's own
        // view.
        val context: Context = (binding as HistoryActivity).pagerAdapter.activity
        // Positions 0, 1 and 2 map to the conversation, question and bookmark titles. Any other
        // position falls back to the tutor string.
        val title = when (position) {
            0 -> context.getString(R.string.history_conversation)
            1 -> context.getString(R.string.history_question)
            2 -> context.getString(R.string.history_bookmark)
            else -> context.getString(R.string.tutor)
        }
        tab.text = title
    }

    override fun onDragHandleClick(onClick: View): Boolean {
        val dragHandle = binding as BottomSheetDragHandleView
        // When the handle's c flag is false, nothing is changed and false reports the click as
        // unhandled. Otherwise a target state is chosen and passed to K, and true is returned.
        if (dragHandle.c) {
            val behavior = dragHandle.a
            val behaviorState = behavior.a0
            val isBottomSheet = behavior.b
            behavior.K(
                when {
                    // From expanded, the b flag picks collapsed and its absence picks half
                    // expanded. From collapsed, it picks expanded or half expanded, so without the
                    // flag both cases end at half expanded.
                    behaviorState == BottomSheetBehavior.STATE_EXPANDED -> {
                        if (isBottomSheet)
                            BottomSheetBehavior.STATE_COLLAPSED
                        else BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                    behaviorState == BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (isBottomSheet)
                            BottomSheetBehavior.STATE_EXPANDED
                        else BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                    else -> {
                        // Any other state, such as half expanded, goes to expanded when d is set
                        // and to collapsed otherwise.
                        if (dragHandle.d) {
                            BottomSheetBehavior.STATE_EXPANDED
                        } else BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            )
            return true
        }
        return false
    }

    override fun apply(input: Any?): ListenableResult<*> {
        // The input is ignored. The binding's value must be a FutureResultHolder, which is then
        // returned as a future.
        return ((binding as ListenableResult<*>).get() as FutureResultHolder).asFuture()
    }
}
