/*
 * Debounced (200 ms) tap handler that clears the input view's quoted message by setting it to
 * null.
 */
package app.askinput

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.ask.main.view.AskInputView

internal class QuoteClearClickListener(val view: AskInputView) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) {
        view.quoteMessage = null
    }
}
