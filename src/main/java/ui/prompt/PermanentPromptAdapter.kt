/*
 * Shows MessageHint items as permanent prompt rows in a MultiType list. Each row has an optional
 * icon area, filled from an image resource or an emoji, plus the message text. Taps on the mask
 * view go, debounced, to the inbox callback in onItemClick. Every branch sets visibility again,
 * because recycled rows still carry the state of their last item.
 */
package ui.prompt

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.account.feedback.inbox.InboxCallback
import com.draratec.torralin.home.databinding.ItemPermanentPromptBinding
import com.drakeet.multitype.ItemViewDelegate
import list.adapter.BindingViewHolder

class PermanentPromptAdapter(val onItemClick: InboxCallback) :
    ItemViewDelegate<MessageHint, BindingViewHolder<ItemPermanentPromptBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemPermanentPromptBinding>, item: MessageHint) {
        // Order of choice: an image resource wins over an emoji, and an emoji wins over no icon at
        // all.
        if (null != item.resId) {
            holder.binding.emojiTv.gone()
            holder.binding.iconFl.visible()
            holder.binding.promptIv.visible()
            holder.binding.promptIv.setImageResource(item.resId!!)
        } else {
            if (!item.emoji.isNullOrEmpty()) {
                holder.binding.emojiTv.visible()
                holder.binding.iconFl.visible()
                // The image is hidden so a recycled row that last showed a resource does not show
                // it next to the emoji.
                holder.binding.promptIv.gone()
                holder.binding.emojiTv.text = item.emoji
            } else {
                // Only the icon frame is hidden here. The emoji and image views keep whatever
                // visibility they had from their last bind.
                holder.binding.iconFl.gone()
            }
        }

        holder.binding.promptTv.text = item.message
        // A new listener is set on every bind, so taps always report the hint the row shows now.
        holder.binding.mask.setOnClickListener(
            PermanentHintClickListener(
                this,
                item
            )
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemPermanentPromptBinding> {
        val binding = ItemPermanentPromptBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }
}
