package app.runnables

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.databinding.FragmentAskBinding

/**
 * The type selects the action, and target must be the class cast in that branch. (The cases that
 * called camera and ad SDK internals are dropped.)
 */
class FocusRunnable(private val target: Any, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            // Clears the text in the ask input field.
            1 -> (((target as AskFragment).binding as FragmentAskBinding).inputView.edit).setText("")
            else -> {
                // If no InputMethodManager is returned, the keyboard is not shown. Flags 0 request
                // a plain show.
                val editText = target as EditText
                (editText.context.getSystemService("input_method") as InputMethodManager?)?.showSoftInput(editText, 0)
            }
        }
    }
}
