/*
 * Implements ViewAnimation by building an animator that slides a view in from the left edge to its
 * laid-out position over 400 ms, easing out. The animator is returned unstarted.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideFromLeftAnimation : ViewAnimation {
    private val duration = 400L
    /**
     * A factor of 1.8 slows the end of the motion more sharply than the default factor of 1.
     */
    private val interpolator = DecelerateInterpolator(1.8f)

    override fun animate(view: View): Animator {
        // The start offset is the root view's width, so a 1080 px wide root starts the view at
        // translationX -1080. If the root has a width of 0, the view does not move.
        val screenWidth = view.rootView.width
        val translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", -screenWidth.toFloat(), 0f)
        translationXAnimator.duration = duration
        translationXAnimator.interpolator = interpolator

        return translationXAnimator
    }
}
