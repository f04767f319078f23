/*
 * Bottom sheet that promotes an upgrade to users who are not VIP. When the view is ready, it
 * reports an entrance-shown event and relabels the confirm button for those users. A confirm click
 * reports a click event, routes to /answerai/FreeIntroduce1 with the benefits-upgrade source, and
 * then dismisses. VIP status is checked again at each of these points, so VIP users only get the
 * dismiss. onStart makes the window background transparent.
 */
package com.draratec.torralin.home.ask.main.dialog

import appcontext.AppContextHolder
import util.StringResolver
import com.draratec.torralin.common.kts.viewBinding

import android.graphics.Color
import android.view.View

import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.views.dialog.BottomDialogFragment
import com.draratec.torralin.home.R.layout
import com.draratec.torralin.home.databinding.DialogVipBenefitsUpgradeBinding
import com.draratec.torralin.strings.R.string
import app.touch.DebouncedClickListener
import decor.setWindowBackground

class VipBenefitsUpgradeDialog : BottomDialogFragment() {

    override fun getLogTag(): String {
        return dialogTag
    }

    override fun getLayoutId(): Int {
        return layout.dialog_vip_benefits_upgrade
    }

    private val binding: DialogVipBenefitsUpgradeBinding
        get() = viewBinding(DialogVipBenefitsUpgradeBinding::bind)

    override fun onViewReady(view: View) {
        if (!UserInfoUtils.isCurrentUserVip()) {
            // Reported only when the source is neither null nor empty.
            StatSource.BENEFITS_UPGRADE.source?.takeIf { it.isNotEmpty() }?.also {
                AnalyticsReporter.recordAdjust("subscribe_entrance_show", hashMapOf("source" to it), "lhc3q3")
            }
        }
        binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // Checked again at click time, so a user who became VIP while the sheet was open
                // is not routed.
                if (!UserInfoUtils.isCurrentUserVip()) {
                    StatSource.BENEFITS_UPGRADE.source?.takeIf { it.isNotEmpty() }?.also {
                        AnalyticsReporter.recordAdjust("subscribe_entrance_click", hashMapOf("source" to it), "18d9kg")
                    }
                    LRouter.build("/answerai/FreeIntroduce1")
                        .withString("source", StatSource.BENEFITS_UPGRADE.source)
                        .navigation(AppContextHolder.app)
                }
                // Runs on both branches, so every debounced click closes the sheet.
                dismiss()
            }
        })
        // VIP users keep the button text set in the layout.
        if (!UserInfoUtils.isCurrentUserVip()) {
            binding.btnConfirm.text = StringResolver.getString(string.super_ai_upgrade, null)
        }
    }

    override fun onStart() {
        super.onStart()
        // Does nothing if the dialog or its window is absent.
        dialog?.window?.also { window ->
            window.setWindowBackground(Color.TRANSPARENT)
        }
    }

    private val dialogTag = "VipBenefitsUpgradeDialog"
}
