/*
 * Watches the dialog's list scrolling and hands selection updates to UpdateSelectionRunnable,
 * sharing currentOffset with it as the last applied position.
 */
package com.draratec.torralin.common.views.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * 监听列表滚动
 */
class ScrollListener(
    private val manager: LinearLayoutManager,
    private val currentOffset: Ref.IntRef,
    private val dialog: BottomOptionDialog,
    private val adapter: BottomOptionAdapter
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val addOffset = manager.P0() + 2
        // Unchanged offsets return early, so repeated scroll callbacks at one position post
        // nothing.
        if (currentOffset.element == addOffset) return
        dialog.binding.rvItems.post(
            UpdateSelectionRunnable(
                adapter,
                addOffset,
                currentOffset
            )
        )
    }
}
