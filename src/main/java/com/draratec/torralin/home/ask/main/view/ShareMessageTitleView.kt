/*
 * Header for sharing messages, with a close icon and a select-all label, each passing debounced
 * taps to a callback the owner can replace.
 */
package com.draratec.torralin.home.ask.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.home.databinding.ViewShareMessageTitleBinding
import app.touch.DebouncedClickListener

class ShareMessageTitleView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewShareMessageTitleBinding.inflate(LayoutInflater.from(context), this)

    var closeClick: (v: View) -> Unit = {}

    var selectAll: (v: View) -> Unit = {}

    /**
     * The listeners read closeClick and selectAll at tap time, so the owner can assign them at any
     * point after construction.
     */
    init {
        binding.shareCloseIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                closeClick(v)
            }
        })
        binding.tvSelectAll.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                selectAll(v)
            }
        })
    }
}
