package app.askinput

import android.view.View
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.view.AskInputView

/** Focus on the input bar: the attach bar hides while the keyboard is up, and shows again after. */
internal class EditFocusListener(val fragment: AskFragment, val view: AskInputView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        fragment.attachHidden = hasFocus
        fragment.updateAttachVisibility()
    }
}
