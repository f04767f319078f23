/*
 * Binds each tab item's title into a row, drawing the row at selectedIndex at full opacity and
 * every other row at half.
 */
package com.draratec.torralin.home.orc.view

import androidx.annotation.Keep
import com.draratec.torralin.common.binder.BaseQuickBindingAdapter
import com.draratec.torralin.home.databinding.ViewScanModeTipBinding
import list.adapter.BindingViewHolder
import app.ui.OcrTabItem

@Keep
class OcrTabAdapter :  BaseQuickBindingAdapter<OcrTabItem, ViewScanModeTipBinding>() {

    var selectedIndex = 0

    override fun converted(holder: BindingViewHolder<ViewScanModeTipBinding>, item: OcrTabItem) = with(holder) {
        binding.tvTab.text = item.title
        binding.tvTab.alpha = if (selectedIndex == bindingAdapterPosition) 1.0f else 0.5f
    }

    /**
     * Rebinds every row so that a new selectedIndex shows up, so call this after setting it.
     */
    fun refresh() {
        notifyItemRangeChanged(0, itemCount)
    }
}
