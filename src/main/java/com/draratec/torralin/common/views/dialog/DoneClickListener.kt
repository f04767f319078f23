package com.draratec.torralin.common.views.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 对话框底部完成按钮回调
 */
class DoneClickListener(private val adapter: BottomOptionAdapter, private val manager: LinearLayoutManager, private val dialog: BottomOptionDialog) : s5.b_2(200L) {
    override fun a(v: View) {
        // Uses P0() plus 2, the same offset as ScrollListener, so Done picks the row shown as
        // selected.
        val index = manager.P0() + 2
        val item = adapter.getItem(index)
        if (item != null) {
            // Two placeholder rows come first, so the row's option index is index - 2.
            dialog.onDoneClick.invoke(item, index - 2)
        }
        dialog.dismiss()
    }
}
