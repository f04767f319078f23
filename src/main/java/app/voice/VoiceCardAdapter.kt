/*
 * Creates and binds card rows for a multi-type list. A full bind sets the title, the rounded image
 * and its placeholder, the start margin, and the link row with its click handler. A partial bind
 * reads a Bundle payload, the kind VoiceItemDiffCallback produces, and updates only the link
 * title. The placeholder stays visible until the image loader's callback hides it.
 */
package app.voice

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import util.AppProvider
import density.DensityUtils
import app.image.ImagePosition
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.loadRounded
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.home.ask.voice.VoiceCard
import com.draratec.torralin.home.databinding.ItemCardBinding
import list.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate

class VoiceCardAdapter : ItemViewDelegate<VoiceCard, BindingViewHolder<ItemCardBinding>>() {
    public override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemCardBinding> {
        val binding = ItemCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)

    }

    public override fun onBindViewHolder(holder: BindingViewHolder<ItemCardBinding>, item: VoiceCard) {
        // Both bind paths share bindCard, so a full bind behaves the same whichever overload
        // RecyclerView calls.
        bindCard(holder as BindingViewHolder<ItemCardBinding>, item as VoiceCard)
    }


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCardBinding>,
        item: VoiceCard,
        payloads: List<Any>
    ) {
        val binding = holder as BindingViewHolder<ItemCardBinding>
        val data = item as VoiceCard
        // An empty payload list means a full rebind. A non-Bundle first payload leaves the row
        // untouched.
        if (payloads.isEmpty()) {
            bindCard(binding, data)
        } else if (payloads[0] is Bundle) {
            // Only the first payload is applied
            val bundle = payloads[0] as Bundle
            // A Bundle without this key, such as one where only the title changed, changes
            // nothing. An empty or null value shows "link".
            if (bundle.containsKey("linkTitle")) {
                binding.binding.linkTv.text = bundle.getString("linkTitle").orEmpty().ifEmpty { "link" }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so it runs without adapter state. It reads the holder's position
         * at bind time to choose the margin.
         */
        fun bindCard(holder: BindingViewHolder<ItemCardBinding>, item: VoiceCard) {
            val binding = holder.binding

            // Fires on every full bind, including rebinds when rows scroll back into view.
            StatTracker.logEvent("voice_card_show")

            binding.cardTitleTv.text = item.title
            // Shown first so a view reused from a previous card shows no stale image while the new
            // one loads.
            binding.ivPlaceholder
                .setVisible()
            binding.cardIv
                .loadRounded(
                    item.imageUrl,
                    DensityUtils.dp2px(AppProvider.getApp(), 16),
                    ImagePosition.ImageAlign.TOP,
                    { val it = binding.cardIv
                        // Posting defers the check until after the loader callback returns, so it
                        // reads whatever drawable the view holds at that point.
                        holder.itemView.post {
                            // An animated drawable is started before the placeholder is hidden;
                            // any other drawable, including null, only hides the placeholder.
                            when (it.drawable) {
                                is Animatable -> {
                                    if (it.drawable != null) {
                                        (it.drawable as Animatable).start()
                                    }
                                    holder.binding.ivPlaceholder.setGone()
                                }
                                else -> holder.binding.ivPlaceholder.setGone()
                            }
                        }
                    }
                )

            // The first card gets a wider start margin than the rest
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Position 0 gets a 31 dp start margin and every other position gets 6 dp. The
                // position is read at bind time, so a row that moves to or from index 0 keeps its
                // old margin until it is rebound.
                marginStart = DensityUtils.dp2px(AppProvider.getApp(), if (holder.absoluteAdapterPosition == 0) 31 else 6)
            }

            binding.linkTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.linkTv.text = item.linkTitle.ifEmpty { "link" }
            // With an empty linkUrl the row is hidden, but the click listener below is still
            // attached.
            binding.linkCl.visibility = if (item.linkUrl.isNotEmpty()) View.VISIBLE else View.GONE
            // Taps closer together than 200 ms are dropped, so a double tap opens the page only
            // once.
            binding.linkCl.setOnClickListener(object : DebouncedClickListener(200){
                override fun onDebouncedClick(v: View) {
                    val url = item.linkUrl
                    LRouter.build("/quavaro/WebPage")
                        .withString("extra_url", url)
                        .navigation(AppContextHolder.getContext())
                    StatTracker.logEvent("voice_link_click")
                }
            })
        }
    }
}
