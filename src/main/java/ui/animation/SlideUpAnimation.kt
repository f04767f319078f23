/*
 * Implements ViewAnimation by building an animator that slides a view up from below into its
 * laid-out position over 400 ms, easing out. The animator is returned unstarted.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimation : ViewAnimation {
    private val duration = 400L
    private val interpolator = DecelerateInterpolator(1.3f)

    override fun animate(view: View): Animator {
        // The offset is the view's own measured height, not the screen's. A view 200 px tall
        // starts at translationY 200, one full height below where it rests.
        val screenHeight = view.measuredHeight
        val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", screenHeight.toFloat(), 0f)
        translationYAnimator.duration = duration
        translationYAnimator.interpolator = interpolator

        return translationYAnimator
    }
}
