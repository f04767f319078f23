/*
 * Shows MessageHint items as menu prompt rows in a MultiType list. It sets the row text and
 * forwards taps, debounced, to the callback held in onItemClick. Rows are built once in
 * onCreateViewHolder and filled again on each bind.
 */
package ui.prompt

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.ask.main.AskHomeActionCallback as HomeActionCallback
import com.draratec.torralin.home.databinding.ItemMenuPromptBinding
import com.drakeet.multitype.ItemViewDelegate
import list.adapter.BindingViewHolder

class MenuPromptAdapter(val onItemClick: HomeActionCallback) :
    ItemViewDelegate<MessageHint, BindingViewHolder<ItemMenuPromptBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemMenuPromptBinding>, item: MessageHint) {
        // With emoji "X" and message "Hi", the row shows "X Hi". A null or empty emoji shows the
        // message alone, with no leading space.
        if (!item.emoji.isNullOrEmpty()) {
            holder.binding.promptTv.text = item.emoji + " " + item.message
        } else {
            holder.binding.promptTv.text = item.message
        }
        // A new listener is set on each bind and replaces the old one. A recycled row therefore
        // reports the hint it shows now, not a previous one.
        holder.binding.mask.setOnClickListener(
            MenuHintClickListener(
                this,
                item
            )
        )
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemMenuPromptBinding> {
        // The parent is passed only for layout params and the row is not attached to it. The list
        // adds the row itself.
        val binding = ItemMenuPromptBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }
}
