/*
 * On attach to a window, switches the edit field's cursor off and then on again to refresh it;
 * detaching does nothing.
 */
package app.askinput

import android.view.View
import com.draratec.torralin.home.ask.main.view.AskInputView

internal class CursorRefreshAttachListener(val view: AskInputView) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.binding.edit.isCursorVisible = false
        view.binding.edit.isCursorVisible = true
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
