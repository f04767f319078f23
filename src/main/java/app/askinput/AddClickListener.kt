package app.askinput

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.ask.main.view.AskInputView

/** The input bar's "+": shows the camera and photo buttons in its place. */
internal class AddClickListener(val view: AskInputView) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) {
        view.updateInputLayout(false)
    }
}
