/*
 * Debounced (200 ms) tap handler that clears the input view's selected image URL by setting it to
 * null.
 */
package app.askinput

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.ask.main.view.AskInputView

internal class SelectImageClearClickListener(val view: AskInputView) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) {
        view.selectImageUrl = null
    }
}
