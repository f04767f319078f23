package app.runnables

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.camera.core.impl.U_2
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.databinding.FragmentAskBinding
import com.ironsource.oc
import com.ironsource.q5_2
import com.ironsource.zo
import com.vungle.ads.internal.presenter.f_2

/**
 * The type selects the action, and target must be the class cast in that branch.
 */
class FocusRunnable(private val target: Any, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> (target as U_2).b()
            // Clears the text in the ask input field.
            1 -> (((target as AskFragment).binding as FragmentAskBinding).inputView.edit).setText("")
            2 -> oc.M(target as oc)
            3 -> q5_2.J(target as q5_2)
            4 -> zo.k(target as zo)
            5 -> f_2.a((target as f_2))
            else -> {
                // If no InputMethodManager is returned, the keyboard is not shown. Flags 0 request
                // a plain show.
                val editText = target as EditText
                (editText.context.getSystemService("input_method") as InputMethodManager?)?.showSoftInput(editText, 0)
            }
        }
    }
}
