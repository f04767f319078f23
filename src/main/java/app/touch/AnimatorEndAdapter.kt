package app.touch

import android.animation.Animator

/**
 * Like the [AnimatorListenerAdapter] it ignores cancellation but in addition also it disregards
 * value of the onAnimationEnd and onAnimationStart flags.
 */
abstract class AnimatorEndAdapter : Animator.AnimatorListener {
    final override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    /**
     * Removes itself before forwarding, so each registration gets the end callback at most once.
     */
    final override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        animation.removeListener(this)
        onAnimationEnd(animation)
    }

    final override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    final override fun onAnimationStart(animation: Animator) {
        // no-op
    }

    final override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        onAnimationStart(animation)
    }

    /**
     * Subclasses implement only this. The other callbacks are final.
     */
    abstract override fun onAnimationEnd(animator: Animator)
}
