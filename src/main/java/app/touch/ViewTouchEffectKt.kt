/*
 * Replaces the view's touch listener with a TouchAlphaListener built with 0.8.
 */
package app.touch

import android.view.View

fun View.applyPressScale() {
    setOnTouchListener(TouchAlphaListener(0.8f))
}
