/*
 * A confirmation dialog shown after feedback that the user can dismiss. Its layout comes from
 * getLayoutId. Tapping the confirm text closes it, and onStart sizes the window once the dialog
 * exists.
 */
package com.draratec.torralin.home.account.feedback.report.dialog

import android.view.View
import android.view.ViewGroup
import util.FragmentViewBindings
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogFeedbackSuccessBinding
import app.ui2.AppUtils
import decor.setWindowBackground

class FeedbackSuccessDialog : BaseDialogFragment() {

    private val TAG = "FeedbackSuccessDialog"

    override fun getLogTag(): String = TAG

    override fun isCancelableByDefault() = true

    override fun isCanceledOnTouchOutsideByDefault() = true

    override fun getLayoutId(): Int = R.layout.dialog_feedback_success


    override fun onViewReady(view: View) {
        // The binding is made here because onViewReady runs after the layout is inflated. The 200
        // ms debounce keeps a quick double tap from calling dismiss twice.
        val mViewBinding = FragmentViewBindings.viewBinding(this, DialogFeedbackSuccessBinding::bind)
        mViewBinding.confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 设置对话框的宽度为屏幕宽度的 80%
            val width = AppUtils.getScreenWidth(requireContext())
            // For example, a 1080 px wide screen gives 864 px. The height wraps the content, and
            // the transparent window lets the layout's own background show.
            val dialogWidth = (width * 0.8).toInt()
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowBackground(android.graphics.Color.TRANSPARENT)
        }
    }
}
