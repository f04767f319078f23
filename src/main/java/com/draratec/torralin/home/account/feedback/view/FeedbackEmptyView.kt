/*
 * A placeholder view for an empty feedback list. Its confirm button opens the feedback report
 * screen through AppNavigator, passing whatever launcher the host has set.
 */
package com.draratec.torralin.home.account.feedback.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.home.databinding.ViewFeedbackEmptyBinding
import androidx.activity.result.ActivityResultLauncher

class FeedbackEmptyView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The host sets this before a tap. It is read at click time, so a later assignment still takes
     * effect.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    init {
        val mViewBinding = ViewFeedbackEmptyBinding.inflate(LayoutInflater.from(context),this)
        mViewBinding.confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                AppNavigator.navigateToFeedbackReport(launcher)
            }
        })
    }

}
