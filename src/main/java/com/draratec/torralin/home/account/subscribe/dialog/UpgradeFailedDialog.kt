/*
 * Shows a failed upgrade in a dialog that back or an outside touch can close, with two modes
 * chosen by isNetworkError. The caller sets isNetworkError and onRetry before showing it. onStart
 * reads the flag to choose the title and button text. The button click reads the flag again to
 * decide whether to call onRetry before it dismisses.
 */
package com.draratec.torralin.home.account.subscribe.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import util.FragmentViewBindings
import app.touch.DebouncedClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogUpgradeFailedBinding
import com.draratec.torralin.strings.R as StringR

class UpgradeFailedDialog : BaseDialogFragment() {

    override fun isCancelableByDefault() = true
    override fun isCanceledOnTouchOutsideByDefault() = true

    override fun getLayoutId(): Int = R.layout.dialog_upgrade_failed
    override fun onViewReady(view: View) {
        getBinding().confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Only the network-error mode calls onRetry; the plain failure mode just closes.
                if(isNetworkError){
                    onRetry?.invoke()
                }
                dismissAllowingStateLoss()
            }
        })
    }

    fun getBinding(): DialogUpgradeFailedBinding = FragmentViewBindings.viewBinding(this, DialogUpgradeFailedBinding::bind)

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setLayout((ScreenUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // update ui
        if(isNetworkError){
            getBinding().title.text = getString(StringR.string.net_work_error)
            getBinding().confirmTv.text = getString(StringR.string.chat_try_again)
        }else{
            isNetworkError = false
            getBinding().title.text = getString(StringR.string.upgrade_failed)
            getBinding().confirmTv.text = getString(StringR.string.common_ok)
        }
    }

    var onRetry: (() -> Unit)? = null
    var isNetworkError: Boolean = false
}
