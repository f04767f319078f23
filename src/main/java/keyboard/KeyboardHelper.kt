package keyboard

import android.app.Activity
import android.view.View
import android.view.Window
import com.blankj.utilcode.util.KeyboardUtils

/** Soft keyboard of an input view (blankj's KeyboardUtils). */
object KeyboardHelper {
    /** Focuses [view] and brings the soft keyboard up for it. */
    fun showKeyboard(view: View) = KeyboardUtils.showSoftInput(view)

    /** Takes the soft keyboard down from [view]. */
    fun hide(view: View) = KeyboardUtils.hideSoftInput(view)

    /** Told the soft keyboard's height on each change (0 when it is down). */
    interface KeyboardListener {
        fun onKeyboardHeightChanged(height: Int)
    }

    /** Reports the keyboard height of [activity]'s window to [listener] until [detach]. */
    fun attach(activity: Activity, listener: KeyboardListener) =
        KeyboardUtils.registerSoftInputChangedListener(activity) { listener.onKeyboardHeightChanged(it) }

    fun detach(window: Window) = KeyboardUtils.unregisterSoftInputChangedListener(window)
}
