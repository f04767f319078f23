/*
 * Applies the title's focused or unfocused hint state through bindTitleState and reports each
 * focus change to the title adapter's editor. Text watching for the title is set up at bind time
 * instead.
 */
package flashcards.adapter

import android.view.View
import com.draratec.torralin.home.databinding.ItemFlashCardSetTitleBinding
import list.adapter.BindingViewHolder

class TitleFocusListener(
    private val owner: FlashCardSetTitleAdapter,
    private val holder: BindingViewHolder<*>,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        val binding = holder.binding as ItemFlashCardSetTitleBinding
        FlashCardSetTitleAdapter.bindTitleState(binding, hasFocus)
        owner.editor.invoke(view, hasFocus)
    }
}
