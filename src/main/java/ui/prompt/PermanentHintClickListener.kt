package ui.prompt

import android.view.View
import com.draratec.torralin.common.network.response.MessageHint
import app.touch.DebouncedClickListener

/**
 * Debounced click listener that passes the clicked hint to the adapter's callback.
 */
class PermanentHintClickListener(
    private val owner: PermanentPromptAdapter,
    private val hint: MessageHint,
) : DebouncedClickListener(200) {
    /**
     * The hint is fixed when bound, so the adapter gets the item this listener was created for.
     */
    override fun onDebouncedClick(v: View) {
        owner.onItemClick(hint, v)
    }
}
