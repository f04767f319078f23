/*
 * Renders each FlashCard as an editable row with term and definition fields and a remove button.
 * On bind, the fields are filled and given focus listeners. Through the companion helpers, those
 * listeners show character-count hints and keep text watchers attached only while a field is
 * focused. The remove button passes the card to callback. editor and callback are public so the
 * listener classes can reach them.
 */
package flashcards.adapter

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.CardActionCallback
import com.draratec.torralin.common.kts.resolveColor
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.flashcards.edit.AddButtonVisibilityHandler
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ItemFlashCardSetCardBinding
import com.draratec.torralin.common.R as CommonR
import com.draratec.torralin.strings.R as StringsR
import com.drakeet.multitype.ItemViewDelegate
import util.StringResolver
import kotlin.jvm.internal.Ref
import list.adapter.BindingViewHolder

class FlashCardSetAdapter(
    val editor: AddButtonVisibilityHandler,
    val callback: CardActionCallback,
) : ItemViewDelegate<FlashCard, BindingViewHolder<ItemFlashCardSetCardBinding>>()
{
    companion object {
        /**
         * First resets to the unfocused layout, with the dash line under the term field and the
         * hint hidden. When z is true, it moves the dash line under the hint and shows either the
         * max-length hint for 90 or the current count; for example, 12 characters gives "12/90".
         */
        fun bindTermState(binding: ItemFlashCardSetCardBinding, z: Boolean) {
            val isEmpty = binding.etTerm.text.isNullOrEmpty()

            val layoutParams = binding.dashLine.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.et_term
            binding.tvTermHint.visibility = View.GONE

            if (z) {
                layoutParams.topToBottom = R.id.tv_term_hint

                binding.tvTermHint.visibility = View.VISIBLE
                binding.tvTermHint.text = when (isEmpty) {
                    true -> StringResolver.resolve(StringsR.string.flash_card_set_edit_max_char_hint, 90)
                    false -> "${binding.etTerm.text.length}/90"
                }
            }

            // Reassigning the params applies the changed constraint; editing the object alone does
            // not request a new layout.
            binding.dashLine.layoutParams = layoutParams
        }

        /**
         * When unfocused, the definition field is pinned to the parent's bottom (0 is the parent
         * id) and both hints are hidden. When focused, the bottom constraint is unset so the hints
         * have room. Hint1 shows a count such as "45/300" only when there is text. Hint2 always
         * shows the max-length hint for 300, in color_9D9D9D when empty and in color_FF4242
         * otherwise.
         */
        fun bindDefinitionState(binding: ItemFlashCardSetCardBinding, z: Boolean) {
            val isEmpty = binding.etDefinition.text.isNullOrEmpty()

            val layoutParams = binding.etDefinition.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = 0
            binding.tvDefinitionHint1.visibility = View.GONE
            binding.tvDefinitionHint2.visibility = View.GONE

            if (z) {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET

                binding.tvDefinitionHint1.visibility = when (isEmpty) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
                binding.tvDefinitionHint1.text = "${binding.etDefinition.text.length}/300"

                binding.tvDefinitionHint2.visibility = View.VISIBLE
                binding.tvDefinitionHint2.text = StringResolver.resolve(StringsR.string.flash_card_set_edit_max_char_hint, 300)
                binding.tvDefinitionHint2.setTextColor(
                    when (isEmpty) {
                        true -> binding.root.resolveColor(CommonR.color.color_9D9D9D)
                        false -> binding.root.resolveColor(CommonR.color.color_FF4242)
                    }
                )
            }

            binding.etDefinition.layoutParams = layoutParams
        }
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<ItemFlashCardSetCardBinding>, item: FlashCard) {
        val holder = viewHolder as BindingViewHolder<*>
        val card = item as FlashCard

        // Shared by both fields: the watcher of whichever field currently has focus
        val watcherRef = Ref.ObjectRef<TextWatcher?>()

        // A fresh watcherRef is made on every bind, so the new listeners never share it with those
        // from an earlier bind of this holder.
        with(holder.binding as ItemFlashCardSetCardBinding) {

            // term
            etTerm.setText(card.term)
            etTerm.onFocusChangeListener = TermFocusListener(this@FlashCardSetAdapter, holder, watcherRef, card)

            // definition
            etDefinition.setText(card.definition)
            etDefinition.onFocusChangeListener = DefinitionFocusListener(this@FlashCardSetAdapter, holder, watcherRef, card)

            // remove
            btnRemove.setOnClickListener(RemoveClickListener(this@FlashCardSetAdapter, card))
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemFlashCardSetCardBinding> {
        return BindingViewHolder(
            ItemFlashCardSetCardBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}
