/*
 * Forwards a click on the add-image tile to its adapter's onAddClick, through a
 * DebouncedClickListener given 500.
 */
package com.draratec.torralin.home.account.feedback.report

import android.view.View
import app.touch.DebouncedClickListener

class AddImageClickListener(
    private val adapter: SelectImageAdapter
) : DebouncedClickListener(500) {

    override fun onDebouncedClick(v: View) {
        adapter.onAddClick.invoke()
    }
}
