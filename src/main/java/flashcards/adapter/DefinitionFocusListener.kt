/*
 * Reacts to focus changes on a card's definition field. Each change refreshes the definition hints
 * and layout and reports the change to the adapter's editor. A text watcher stays attached only
 * while the field is focused, and it is stored in a ref shared with the term field's listener.
 */
package flashcards.adapter

import android.text.TextWatcher
import android.view.View
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.home.databinding.ItemFlashCardSetCardBinding
import kotlin.jvm.internal.Ref
import list.adapter.BindingViewHolder

class DefinitionFocusListener(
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
        FlashCardSetAdapter.bindDefinitionState(binding, hasFocus)
        owner.editor.invoke(view, hasFocus)
        // The watcher is only attached while the field has focus
        if (hasFocus) {
            val watcher = DefinitionTextWatcher(owner, holder, card)
            binding.etDefinition.addTextChangedListener(watcher)
            watcherRef.element = watcher
        } else {
            // Removes the watcher stored by the latest focus gain on either field of this row.
            binding.etDefinition.removeTextChangedListener(watcherRef.element)
        }
    }
}
