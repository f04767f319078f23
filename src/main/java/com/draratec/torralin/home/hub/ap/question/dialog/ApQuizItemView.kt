/*
 * A clickable row whose label, icon and integer feedback type come from XML attributes. A
 * throttled tap passes that type to feedbackClick. The constructor inflates the layout into this
 * view, sets the background and a 42dp minimum height, and reads the styled attributes once.
 */
package com.draratec.torralin.home.hub.ap.question.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ViewApQuizItemBinding
import density.DensityUtils as DimenUtils
import listener.ThrottleClickListener
import util.AppProvider

class ApQuizItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Defaults to a no-op, so taps before a listener is assigned do nothing.
     */
    var feedbackClick: (Int) -> Unit = {}
    private val feedbackType: Int
    companion object {
        /**
         * Fallback for both the icon resource id and the feedback type, so a row declared without
         * feedback_type reports 0.
         */
        private const val DEFAULT_INDEX = 0
    }

    init {
        val binding = ViewApQuizItemBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.item_quit_selector)
        minHeight = DimenUtils.dpToPx(AppProvider.getApp(), 42)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApQuizItemView)
        typedArray.getString(R.styleable.ApQuizItemView_content)?.let {
            binding.tvType.text = it
        }
        typedArray.getResourceId(R.styleable.ApQuizItemView_icon, DEFAULT_INDEX).let {
            binding.ivIcon.setImageResource(it)
        }
        feedbackType = typedArray.getInt(R.styleable.ApQuizItemView_feedback_type, DEFAULT_INDEX)
        // Every attribute must be read before this call, since the TypedArray can't be used after
        // it is recycled.
        typedArray.recycle()
        // The view has no parent yet during construction, so rootView is this row itself and the
        // whole row is clickable.
        rootView.setOnClickListener(object : ThrottleClickListener(200L) {
            override fun onThrottleClick(v: View) {
                feedbackClick.invoke(feedbackType)
            }
        })
    }
}
