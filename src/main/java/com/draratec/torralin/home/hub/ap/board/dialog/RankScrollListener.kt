package com.draratec.torralin.home.hub.ap.board.dialog

import android.animation.ValueAnimator
import com.draratec.torralin.home.databinding.ActivityApAnimateDialogBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive

/** Custom AnimatorUpdateListener that scrolls the RecyclerView by the change of the animated value,
 * in the direction given by `from` and `to`. */
internal class RankScrollListener(
    private val dialog: ApLeaderBoardAnimateDialog,
    private val lastValue: Ref.IntRef,
    private val from: Int,
    private val to: Int,
    private val binding: ActivityApAnimateDialogBinding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Returns before lastValue is updated, so a cancelled run scrolls no further.
        if (!dialog.isActive) {
            // cancel when the dialog is no longer active
            valueAnimator.cancel()
            return
        }
        // lastValue starts at 0, the animator's start value, so the first delta counts from 0.
        val old = lastValue.element
        val current = valueAnimator.animatedValue as Int
        // store value for next frame’s delta
        lastValue.element = current
        // The value only grows from 0 to totalPx, so the sign gives the direction: positive
        // scrolls down when from < to.
        val delta = if (from < to) current - old else old - current
        // scroll by that amount
        binding.rvItems.scrollBy(0, delta)
    }
}
