/*
 * Adapter for a picker-like list of strings. submitList pads two empty strings at each end so real
 * options can reach the middle of the list. Rows are styled by distance from selectedPosition: the
 * selected row is 16sp and white. Rows one step away are 14sp and grey, and rows further away are
 * 12sp and grey.
 */
package com.draratec.torralin.common.views.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.databinding.ViewDialogBottomOptionItemBinding
import com.chad.library.adapter4.BaseQuickAdapter
import kotlin.math.abs

class BottomOptionAdapter : BaseQuickAdapter<String, BottomOptionAdapter.BottomOptionViewHolder>() {

    private val emptyPlaceholder: String = ""
    /**
     * Index into the padded list, so the first real option is 2, and -1 means no selection.
     * Changing it does not rebind rows on its own.
     */
    var selectedPosition = -1

    class BottomOptionViewHolder(val binding: ViewDialogBottomOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: BottomOptionViewHolder, position: Int, item: String?) {
        val binding: ViewDialogBottomOptionItemBinding = holder.binding
        binding.tvItem.text = item

        val isLabelSelected = selectedPosition == holder.adapterPosition
        if (isLabelSelected) {
            binding.tvItem.textSize = 16f
            binding.tvItem.setTextColor(Color.WHITE)
        } else {
            // Example: with selectedPosition 3, row 4 gets 16 − 2 = 14sp and row 5 gets 16 − 4 =
            // 12sp. With -1, row 0 is one step away and gets 14sp.
            val fontSizeDiff = if (abs(position - selectedPosition) >= 2) 4f else 2f
            binding.tvItem.textSize = 16f - fontSizeDiff
            binding.tvItem.setTextColor(Color.parseColor("#AEAEAE"))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BottomOptionViewHolder {
        val binding = ViewDialogBottomOptionItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return BottomOptionViewHolder(binding)
    }

    // 在列表首尾各补两个空占位项
    override fun submitList(list: List<String>?) {
        // Null clears the list without adding padding.
        if (list == null) {
            super.submitList(null)
        } else {
            val arrayList = list.toMutableList()
            // Example: ["A","B"] becomes ["","","A","B","",""], so "A" sits at index 2.
            arrayList.addAll(0, arrayOf(emptyPlaceholder, emptyPlaceholder).asList())
            arrayList.addAll(arrayList.size, arrayOf(emptyPlaceholder, emptyPlaceholder).asList())
            super.submitList(arrayList)
        }
    }


}
