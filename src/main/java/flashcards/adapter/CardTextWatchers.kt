package flashcards.adapter

import android.text.Editable
import android.text.TextWatcher
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.draratec.torralin.home.databinding.ItemFlashCardSetCardBinding
import com.draratec.torralin.home.databinding.ItemFlashCardSetTitleBinding
import list.adapter.BindingViewHolder

/** Only the text after a change counts: the other two callbacks do nothing. */
abstract class AfterTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** Writes the typed term into the card (the set being edited holds it) and refreshes the term's count hint. */
class TermTextWatcher(
    private val owner: FlashCardSetAdapter,
    private val holder: BindingViewHolder<*>,
    private val card: FlashCard,
) : AfterTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        card.term = s?.toString().orEmpty()
        FlashCardSetAdapter.bindTermState(holder.binding as ItemFlashCardSetCardBinding, true)
    }
}

/** Writes the typed definition into the card and refreshes the definition's hints. */
class DefinitionTextWatcher(
    private val owner: FlashCardSetAdapter,
    private val holder: BindingViewHolder<*>,
    private val card: FlashCard,
) : AfterTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        card.definition = s?.toString().orEmpty()
        FlashCardSetAdapter.bindDefinitionState(holder.binding as ItemFlashCardSetCardBinding, true)
    }
}

/** Writes the typed title into the set and refreshes the title's count hint while it has focus. */
class TitleTextWatcher(
    private val holder: BindingViewHolder<*>,
    private val owner: FlashCardSetTitleAdapter,
    private val result: FlashCardsResult,
) : AfterTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        result.title = s?.toString().orEmpty()
        val binding = holder.binding as ItemFlashCardSetTitleBinding
        FlashCardSetTitleAdapter.bindTitleState(binding, binding.etTitle.hasFocus())
    }
}
