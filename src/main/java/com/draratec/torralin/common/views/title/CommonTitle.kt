/*
 * Page title bar: assigning title writes the text to the title view, and back-icon taps, filtered
 * by a DebouncedClickListener built with 200L, call the back callback.
 */
package com.draratec.torralin.common.views.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.databinding.ViewCommonTitleBinding
import app.touch.DebouncedClickListener

/**
 * 统一的页面标题.
 */
class CommonTitle(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private val binding = ViewCommonTitleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The title view is not touched until the first assignment, so any text set in the layout
     * stays until then.
     */
    var title: String = ""
        set(value) {
            field = value
            binding.titleTv.text = field
        }

    /**
     * The click listener reads this on every tap, so it can be replaced at any time; while it is
     * null, taps do nothing.
     */
    var back: (() -> Unit)? = null

    init {
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                back?.invoke()
            }
        })
    }

}
