/*
 * Forwards the row's card to the adapter's callback on click, with repeat clicks debounced by
 * DebouncedClickListener using 200L.
 */
package flashcards.adapter

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.network.model.FlashCard

class RemoveClickListener(
    private val owner: FlashCardSetAdapter,
    private val card: FlashCard,
) : DebouncedClickListener(200L)
{
    override fun onDebouncedClick(v: View) {
        owner.callback.invoke(card)
    }
}
