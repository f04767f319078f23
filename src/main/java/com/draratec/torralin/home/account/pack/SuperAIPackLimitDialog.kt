/*
 * A centred dialog that logs a show event and offers two buttons. Confirm opens SuperAIPackDialog
 * and closes this dialog, and the other button only closes it. Each button logs a click event with
 * class 1 or 2. onStart sizes the window to 80% of the screen width with content height, centres
 * it and offsets it vertically by 60 dp.
 */
package com.draratec.torralin.home.account.pack

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import util.AppProvider
import util.FragmentViewBindings
import density.DensityUtils
import app.touch.DebouncedClickListener
import decor.setWindowBackground
import app.ui2.AppUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogSuperaiPackLimitBinding

class SuperAIPackLimitDialog : BaseDialogFragment() {
    override fun isCancelableByDefault(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutsideByDefault(): Boolean {
        return true
    }

    override fun getLogTag(): String = "SuperAIPackLimitDialog"

    override fun getLayoutId(): Int = R.layout.dialog_superai_pack_limit


    override fun onViewReady(view: View) {
        AnalyticsReporter.logEvent("superai_refuel_popup_show")
        FragmentViewBindings.viewBinding(this, DialogSuperaiPackLimitBinding::bind).btnConfirm.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                val packDialog = SuperAIPackDialog()
                // The pack dialog is shown through the parent's manager, so it does not depend on
                // this fragment, which is dismissed on the next line.
                packDialog.show(parentFragmentManager, packDialog.getLogTag())
                dismiss()
                AnalyticsReporter.logEvent("superai_refuel_popup_class", mapOf("class" to "1"))
            }
        })
        FragmentViewBindings.viewBinding(this, DialogSuperaiPackLimitBinding::bind).otherTv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                dismiss()
                AnalyticsReporter.logEvent("superai_refuel_popup_class", mapOf("class" to "2"))
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let {
            // The width is in pixels, so a 1080-pixel-wide screen gives a 864-pixel-wide window.
            it.setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            // The y offset is in pixels, so -60 dp is converted through the application context.
            window.attributes?.y = DensityUtils.dp2px(AppProvider.getApp(), -60)
            window.setWindowBackground(0)
        }
    }
}
