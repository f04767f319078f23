package callbacks

import com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity

/** A list committed to a screen's adapter: every row is bound again (the set editor's cards). */
class ListCommitCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as FlashCardSetEditActivity).adapter.notifyDataSetChanged()
    }
}
