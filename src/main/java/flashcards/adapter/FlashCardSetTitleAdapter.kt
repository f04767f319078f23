/*
 * Renders the set's title row for a FlashCardsResult as an editable field. Unlike the card rows,
 * its text watcher stays attached from bind onward rather than only during focus. titleWatchers
 * remembers the watcher for each EditText so a rebind can detach it. TitleFocusListener calls
 * bindTitleState to show a character hint while the field is focused.
 */
package flashcards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.draratec.torralin.flashcards.edit.AddButtonVisibilityListener
import com.draratec.torralin.home.databinding.ItemFlashCardSetTitleBinding
import com.draratec.torralin.strings.R as StringsR
import com.drakeet.multitype.ItemViewDelegate
import util.StringResolver
import list.adapter.BindingViewHolder
import java.util.WeakHashMap

class FlashCardSetTitleAdapter(
    val editor: AddButtonVisibilityListener,
) : ItemViewDelegate<FlashCardsResult, BindingViewHolder<ItemFlashCardSetTitleBinding>>() {

    /**
     * Keyed weakly by the EditText, so an entry drops away once its row view is no longer
     * referenced elsewhere.
     */
    private val titleWatchers = WeakHashMap<View, TitleTextWatcher>()

    companion object{
        // The hint shows only while z is true. It shows the max-length hint for 50 when the title
        // is empty and otherwise the count, for example "7/50".
        fun bindTitleState(binding: ItemFlashCardSetTitleBinding, z: Boolean) {
            val isEmpty = binding.etTitle.text.isNullOrEmpty()

            binding.tvHint.visibility = when (z) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            if (z) {
                binding.tvHint.text = when (isEmpty) {
                    true -> StringResolver.resolve(StringsR.string.flash_card_set_edit_max_char_hint, 50)
                    false -> "${binding.etTitle.text.length}/50"
                }
            }
        }

    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<ItemFlashCardSetTitleBinding>, item: FlashCardsResult) {
        val holder = viewHolder as BindingViewHolder<*>
        val result = item as FlashCardsResult

        with(holder.binding as ItemFlashCardSetTitleBinding) {
            titleWatchers.remove(etTitle)?.let { etTitle.removeTextChangedListener(it) }
            etTitle.setText(result.title)
            // The watcher from an earlier bind of this holder is removed above, so only one
            // TitleTextWatcher is attached at a time.
            val watcher = TitleTextWatcher(holder, this@FlashCardSetTitleAdapter, result)
            // The watcher is added after setText, so filling in the title during bind does not
            // pass through it.
            etTitle.addTextChangedListener(watcher)
            titleWatchers[etTitle] = watcher
            etTitle.onFocusChangeListener = TitleFocusListener(this@FlashCardSetTitleAdapter, holder)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemFlashCardSetTitleBinding> {
        return BindingViewHolder(
            ItemFlashCardSetTitleBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}
