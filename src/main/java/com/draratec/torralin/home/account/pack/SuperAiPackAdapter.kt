package com.draratec.torralin.home.account.pack

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import list.adapter.BindingViewHolder
import app.model.PackItemEntity
import app.touch.DebouncedClickListener
import ext.orZero
import com.draratec.torralin.home.databinding.ItemSuperaiPackBinding
import com.drakeet.multitype.ItemViewDelegate

class SuperAiPackAdapter(
    private val onItemClick: (Int) -> Unit // Click handler, receives the clicked item's position
) : ItemViewDelegate<PackItemEntity, RecyclerView.ViewHolder>() {

    // Bind item data to the view
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: PackItemEntity
    ) {
        // The cast holds because onCreateViewHolder always returns a BindingViewHolder of this
        // binding type.
        @Suppress("UNCHECKED_CAST")
        val vh = holder as BindingViewHolder<ItemSuperaiPackBinding>
        bindItem(vh, item)
    }

    /**
     * Partial binding with payloads. If no payload, fall back to full bind.
     * If payload contains a Bundle with key "isSelect", update only selection state.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: PackItemEntity,
        payloads: List<Any>
    ) {
        @Suppress("UNCHECKED_CAST")
        val vh = holder as BindingViewHolder<ItemSuperaiPackBinding>
        if (payloads.isEmpty()) {
            bindItem(vh, item)
        } else {
            // Only the first payload is read. A payload that is not a Bundle holding "isSelect"
            // leaves the view unchanged.
            val payload = payloads[0]
            if (payload is Bundle) {
                if (payload.containsKey("isSelect")) {
                    val isSelect = payload.getBoolean("isSelect")
                    updateSelectState(isSelect, vh)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemSuperaiPackBinding> {
        val binding = ItemSuperaiPackBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    // Binds PackItemEntity data into the view
    @SuppressLint("SetTextI18n")
    fun bindItem(holder: BindingViewHolder<ItemSuperaiPackBinding>, item: PackItemEntity) {
        val b = holder.binding

        // Title
        b.tvTitle.text = item.name ?: ""

        // Times: count followed by the "times" label
        val timesText = item.reward.orZero().toString()
        val timesLabel = StringUtils.getString(
            com.draratec.torralin.strings.R.string.superai_pack_times
        )
        b.tvTimes.text = "$timesText $timesLabel"

        // Price
        runCatching {
            b.tvPrice.text = item.formatPrice()
        }

        // Selection state
        updateSelectState(item.isSelect, holder)

        // Click: debounce and dispatch the item's position to onItemClick
        b.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The position is read when the click happens, not at bind time, so it follows
                // moves. It can be RecyclerView.NO_POSITION (-1) once the item is removed.
                onItemClick.invoke(holder.bindingAdapterPosition)
            }
        })

        // Icon mapping based on position
        when (holder.bindingAdapterPosition) {
            0 -> b.productIv.setImageResource(com.draratec.torralin.common.R.drawable.ic_5_times)
            1 -> b.productIv.setImageResource(com.draratec.torralin.common.R.drawable.ic_10_times)
            2 -> b.productIv.setImageResource(com.draratec.torralin.common.R.drawable.ic_20_times)
            else -> b.productIv.setImageResource(com.draratec.torralin.common.R.drawable.ic_50_times)
        }
    }

    /**
     * This is also used by the payload path, so a partial bind renders selection the same way as a
     * full bind.
     */
    companion object {
        /**
         * Update selection UI for the holder.
         * - background: select vs. normal
         * - border view visibility
         */
        private fun updateSelectState(isSelect: Boolean, holder: BindingViewHolder<ItemSuperaiPackBinding>) {
            val b = holder.binding
            // Background and border are always toggled together from the same flag.
            val bgRes = if (isSelect) {
                com.draratec.torralin.common.R.drawable.shape_subscription_select_v2
            } else {
                com.draratec.torralin.common.R.drawable.shape_product_normal
            }
            b.llProduct.setBackgroundResource(bgRes)

            b.selectBorder.visibility = if (isSelect) View.VISIBLE else View.GONE
        }
    }
}
