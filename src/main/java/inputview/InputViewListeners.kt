package inputview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.network.model.Attachment
import com.draratec.torralin.home.ask2.ChatListFragment
import com.draratec.torralin.home.ask2.ChatSessionViewModel
import com.draratec.torralin.home.ask2.SendState
import com.draratec.torralin.home.ask2.components.AskInputViewV3
import app.model.AttachmentType
import app.ui2.TextUtils2.base64Decode

// The second chat's input bar (AskInputViewV3) as its page wires it.

/** Send: while an answer comes it stops it; otherwise the typed question (with its quote) is asked and the field empties. */
class SendClickListener(private val view: AskInputViewV3) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(v: View) {
        val fragment = view.askFragment
        if (view.askViewModel.sendState.value == SendState.SENDING) {
            fragment.stopResponse()
            return
        }
        if (!view.hasContent()) return
        val quote = view.quoteMessage
        val attachment = quote?.let { Attachment(it.msgId.toString(), AttachmentType.QUOTE.value, content = it.content.base64Decode()) }
        val image = view.selectImageUrl
        fragment.sendMessage(
            view.edit.text.toString(), useAdvanced = fragment.binding.gpt4ToggleView.toggle,
            attachment = attachment ?: image?.takeIf { it.isNotEmpty() }?.let { Attachment(it, AttachmentType.IMAGE.value, url = it) },
            parentMsgId = quote?.msgId ?: 0L,
        )
        view.edit.setText("")
        view.quoteMessage = null
        view.selectImageUrl = null
    }
}

class CloseQuoteClickListener(private val view: AskInputViewV3) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) {
        view.quoteMessage = null
    }
}

class CloseImageClickListener(private val view: AskInputViewV3) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) {
        view.selectImageUrl = null
        view.imageMetadata = null
    }
}

/** The menu's album entry: the input's picture picker. */
class PhotoClickListener(private val view: AskInputViewV3) : () -> Unit {
    override fun invoke() = view.picture()
}

/** The menu's camera entry: the input's camera. */
class CameraClickListener(private val view: AskInputViewV3) : () -> Unit {
    override fun invoke() = view.camera()
}

/** The session asks the input to change (1: empty it, 2: show the menu). */
class InputEventHandler(private val view: AskInputViewV3, private val kind: Int) : (Int?) -> Unit {
    override fun invoke(event: Int?) {
        when (event) {
            1 -> view.edit.setText("")
            2 -> view.setMenuShown(true)
        }
    }
}

/** "+" opens or closes the menu. */
class AddClickListener(private val view: AskInputViewV3) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) = view.setMenuShown(!view.binding.bottomMenu.showMenu)
}

/** The send animation ended: the send button shows again. */
class SendLottieListener(private val view: AskInputViewV3) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.binding.sendLottie.visibility = View.GONE
        view.binding.sendIv.visibility = View.VISIBLE
    }
}

/** The field back on screen: its cursor is drawn again. */
class EditAttachListener(private val view: AskInputViewV3) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.edit.isCursorVisible = false
        view.edit.isCursorVisible = true
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}

/** Focus on the field: the attach bar follows. */
class EditFocusListener(private val fragment: ChatListFragment, private val view: AskInputViewV3) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) = fragment.updateAttachVisibility()
}

/** Typing: the send button follows whether there is something to send (left alone while an answer comes). */
class EditTextWatcher(private val model: ChatSessionViewModel, private val view: AskInputViewV3) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        if (model.sendState.value != SendState.SENDING) view.updateSendEnabled()
    }
}

/** The voice button: the page's voice chat. */
class InputTypeClickListener(private val view: AskInputViewV3) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(v: View) = view.askFragment.onVoiceClick()
}
