/*
 * Shows a two-button prompt. The confirm button gets a MultiDialogClickListener and the cancel
 * button a DismissDialogClickListener, each built with this dialog and 0. praiseData is a public
 * field that callers can set; this class never reads it. onStart sets the width to 80% of the
 * screen and the height to wrap content, without setting gravity or an offset.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.view.View
import android.view.ViewGroup
import decor.setWindowBackground
import home.actions.FeedbackActionInvoker
import app.ui2.AppUtils
import util.FragmentViewBindings
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogPraiseBinding

class PraiseDialog : BaseDialogFragment() {

    override fun isCancelableByDefault(): Boolean = true
    /**
     * Back press cancels the dialog, but a tap outside does not.
     */
    override fun isCanceledOnTouchOutsideByDefault(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_praise

    var praiseData: FeedbackActionInvoker? = null

    override fun onViewReady(view: View) {
        val confirmTv = FragmentViewBindings.viewBinding(this, DialogPraiseBinding::bind).confirmTv
        confirmTv.setOnClickListener(MultiDialogClickListener(this@PraiseDialog, 0))
        FragmentViewBindings.viewBinding(this, DialogPraiseBinding::bind).cancelTv.setOnClickListener(
            DismissDialogClickListener(this@PraiseDialog, 0)
        )
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
            setLayout(
                (AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        window?.setWindowBackground(0)
    }
}
