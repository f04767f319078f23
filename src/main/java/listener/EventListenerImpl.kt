package listener

import com.blankj.utilcode.util.KeyboardUtils
import com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity

/** When the soft keyboard hides, the field being edited gives up its focus (the add button comes back). */
class EventListenerImpl(private val activity: FlashCardSetEditActivity) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        if (height <= 0) activity.anchorView?.clearFocus()
    }
}
