package utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window

/**
 * For a window that doesn't resize for the keyboard (BaseActivity.fix5497): when the visible part of
 * the window changes, pads the page's bottom by the keyboard's height so its content stays above it.
 * usableHeightPrevious[0] holds the last visible height seen.
 */
class FixLayoutListener(
    private val window: Window,
    private val usableHeightPrevious: IntArray,
    private val contentView: View,
    private val paddingBottom: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val frame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(frame)
        val usableHeight = frame.bottom
        if (usableHeight == usableHeightPrevious[0]) return
        usableHeightPrevious[0] = usableHeight
        val fullHeight = window.decorView.rootView.height
        val keyboardHeight = fullHeight - usableHeight
        // Less than a quarter of the window is taken for the navigation bar, not a keyboard.
        val bottom = if (keyboardHeight > fullHeight / 4) paddingBottom + keyboardHeight else paddingBottom
        contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, bottom)
    }
}
