/*
 * Confirms a successful upgrade in a dialog that neither back nor an outside touch can close, so
 * the confirm button is the way out. A click dismisses the dialog and then calls onUpgraded.
 * onStart sizes the window to 80% of screen width on a transparent background.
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
import com.draratec.torralin.home.databinding.DialogUpgradeSuccessBinding

class UpgradeSuccessDialog : BaseDialogFragment() {

    var onUpgraded: (() -> Unit)? = null

    override fun isCancelableByDefault() = false
    override fun isCanceledOnTouchOutsideByDefault() = false

    override fun getLayoutId(): Int = R.layout.dialog_upgrade_success
    override fun onViewReady(view: View) {
        // The binding is built inline here because this class defines no getBinding helper.
        FragmentViewBindings.viewBinding(this, DialogUpgradeSuccessBinding::bind).confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismiss()
                onUpgraded?.invoke()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setLayout(
            (ScreenUtils.getScreenWidth() * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
