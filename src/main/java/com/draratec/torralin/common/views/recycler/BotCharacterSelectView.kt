/*
 * Shows items in a three-column grid labelled by toString and tracks one selected position. A tap
 * stores the position, rebinds every row to move the highlight, then runs onSelectChange;
 * selectedItem reads the item back.
 */
package com.draratec.torralin.common.views.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.R
import com.draratec.torralin.common.binder.BaseQuickBindingAdapter
import list.adapter.BindingViewHolder
import com.draratec.torralin.common.databinding.ViewCharacterItemBinding
import com.draratec.torralin.common.kts.drawableFor

/**
 * 机器人角色选择
 */
class BotCharacterSelectView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    private val characterAdapter = BotCharacterAdapter()

    /**
     * -1 means no selection; any index outside the list also selects nothing.
     */
    var selectIndex: Int = -1
        set(value) {
            field = value
            // Rebinds all rows, since the previously highlighted row must also redraw and its
            // position is not kept.
            characterAdapter.notifyItemRangeChanged(0, characterAdapter.itemCount)
        }

    /**
     * Null for -1 or past the end, e.g. index 5 with three items.
     */
    val selectedItem: Any?
        get() = characterAdapter.items.getOrNull(selectIndex)

    var onSelectChange: () -> Unit = {}

    init {
        // No item animator, so full-range rebinds skip change animations.
        itemAnimator = null
        overScrollMode = OVER_SCROLL_NEVER
        layoutManager = GridLayoutManager(context, 3)
        adapter = characterAdapter
        // selectIndex is set first so onSelectChange already sees the new selectedItem.
        characterAdapter.setOnItemClickListener { _, _, position ->
            selectIndex = position
            onSelectChange()
        }
    }

    fun setItems(items: List<Any>) = characterAdapter.submitList(items)

    inner class BotCharacterAdapter : BaseQuickBindingAdapter<Any, ViewCharacterItemBinding>() {

        override fun converted(holder: BindingViewHolder<ViewCharacterItemBinding>, item: Any) {
            holder.binding.apply {
                tvSelectItem.text = item.toString()
                root.background = this@BotCharacterSelectView.drawableFor(
                    if (selectIndex == holder.bindingAdapterPosition) R.drawable.shape_border_selected
                    else R.drawable.shape_border_normal
                )
            }
        }

    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
