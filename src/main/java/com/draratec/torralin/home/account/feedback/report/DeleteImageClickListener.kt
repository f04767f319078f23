/*
 * Forwards a delete-button click to the adapter's onDeleteClick, with the uri captured at bind
 * time and the holder's position read at click time.
 */
package com.draratec.torralin.home.account.feedback.report

import android.net.Uri
import android.view.View
import app.touch.DebouncedClickListener
import list.adapter.BindingViewHolder

class DeleteImageClickListener(
    private val adapter: ReportImageAdapter,
    private val holder: BindingViewHolder<*>,
    private val uri: Uri
) : DebouncedClickListener(200) {

    override fun onDebouncedClick(v: View) {
        adapter.onDeleteClick.invoke(holder.bindingAdapterPosition, uri)
    }
}
