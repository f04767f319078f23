package keyboard

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/** Soft keyboard of an input view (blankj's KeyboardUtils). */
object KeyboardHelper {
    /** Focuses [view] and brings the soft keyboard up for it. */
    fun showKeyboard(view: View) = KeyboardUtils.showSoftInput(view)
}
