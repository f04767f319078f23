package app.askinput

import android.text.Editable
import android.text.TextWatcher
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.view.AskInputView

/** Typing in the input bar: the send button follows whether there is something to send. */
internal class EditTextWatcher(val viewModel: AskViewModel, val view: AskInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // While an answer streams the button is the stop button, so it is left as it is.
        if (viewModel.sendState.value != AskViewModel.SendState.SENDING) view.updateSendButton()
    }
}
