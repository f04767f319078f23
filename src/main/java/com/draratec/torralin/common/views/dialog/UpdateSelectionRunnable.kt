package com.draratec.torralin.common.views.dialog

import kotlin.jvm.internal.Ref

/** The option dialog's selection update (the merged CallbackRunnable's case 0): the row at [index] becomes the selected one. */
class UpdateSelectionRunnable(private val adapter: BottomOptionAdapter, private val index: Int, private val selected: Ref.IntRef) : Runnable {
    override fun run() {
        adapter.selectedPosition = index
        // The whole range is refreshed so the old selected row redraws as well as the new one
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        selected.element = index
    }
}
