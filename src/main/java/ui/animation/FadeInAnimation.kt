/*
 * Implements ViewAnimation by building an animator that fades a view from fully transparent to
 * opaque over 300 ms at a constant rate. The animator is returned unstarted, so the caller decides
 * when to start it.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimation : ViewAnimation {
    private val startAlpha: kotlin.Float = 0f
    private val duration = 300L
    private val interpolator = LinearInterpolator()

    override fun animate(view: View): Animator {
        // ObjectAnimator sets the view's "alpha" property by name on each frame. The view jumps to
        // alpha 0 when the animator starts.
        val animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        animator.duration = duration
        animator.interpolator = interpolator
        return animator
    }
}
