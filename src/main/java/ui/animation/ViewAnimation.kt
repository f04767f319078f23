package ui.animation

import android.animation.Animator
import android.view.View

/** An entrance animation for a view; the caller starts the animator it returns. */
interface ViewAnimation {
    fun animate(view: View): Animator
}
