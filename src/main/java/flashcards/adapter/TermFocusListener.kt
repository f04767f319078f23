/*
 * Term-field counterpart of the definition listener. On each focus change it refreshes the term
 * hint and dash line and reports to the editor. While the field is focused, it keeps a new
 * TermTextWatcher attached and stored in the row's shared ref.
 */
package flashcards.adapter

import android.text.TextWatcher
import android.view.View
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.home.databinding.ItemFlashCardSetCardBinding
import kotlin.jvm.internal.Ref
import list.adapter.BindingViewHolder

class TermFocusListener(
    private val owner: FlashCardSetAdapter,
    private val holder: BindingViewHolder<*>,
    private val watcherRef: Ref.ObjectRef<TextWatcher?>,
    private val card: FlashCard,
) : View.OnFocusChangeListener
{
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        val binding = holder.binding as ItemFlashCardSetCardBinding
        FlashCardSetAdapter.bindTermState(binding, hasFocus)
        owner.editor.invoke(view, hasFocus)
        // The watcher is only attached while the field has focus
        if (hasFocus) {
            val watcher = TermTextWatcher(owner, holder, card)
            binding.etTerm.addTextChangedListener(watcher)
            watcherRef.element = watcher
        } else {
            // Detaches the watcher the shared ref holds, which is the one set by the latest focus
            // gain in this row.
            binding.etTerm.removeTextChangedListener(watcherRef.element)
        }
    }
}
