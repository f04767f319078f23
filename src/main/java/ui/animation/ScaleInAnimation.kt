/*
 * Implements ViewAnimation by building a set of animators that grows a view from half size to full
 * size on both axes at once, easing out over 300 ms. The set is returned unstarted.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleInAnimation : ViewAnimation {
    private val startScale = 0.5f
    private val duration = 300L
    private val interpolator = DecelerateInterpolator()

    override fun animate(view: View): Animator {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f)

        // A duration and interpolator set on an AnimatorSet are passed down to its child
        // animators, so both scale animators share 300 ms and the deceleration curve.
        val animatorSet = AnimatorSet()
        animatorSet.duration = duration
        animatorSet.interpolator = interpolator
        // Playing the two animators together keeps the width and height scales equal on every
        // frame.
        animatorSet.play(scaleXAnimator).with(scaleYAnimator)

        return animatorSet
    }
}
