/*
 * Shows an upgrade prompt with a confirm button whose label comes from the vipReward argument,
 * plus a dismiss button, and neither back nor an outside touch can close it. onStart sizes the
 * window and reports a show event. The confirm click dismisses, reports a click event and
 * navigates home with the limited-dialog type. Both events are sent only when the
 * LIMIT_UPGRADE_DIALOG source is non-null and non-empty.
 */
package com.draratec.torralin.home.account.subscribe.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import util.FragmentViewBindings
import app.touch.DebouncedClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogUsageRecommendBinding
import com.draratec.torralin.strings.R as StringR

class UsageRecommendDialog : BaseDialogFragment() {
    override fun isCancelableByDefault() = false
    override fun isCanceledOnTouchOutsideByDefault() = false

    override fun getLayoutId(): Int = R.layout.dialog_usage_recommend
    override fun onViewReady(view: View) {
        // With no arguments bundle the reward is 1000; a bundle without the key gives Bundle's
        // default of 0, and -1 shows the unlimited string instead of a number.
        val vipReward: Long = arguments?.getLong("vipReward") ?: 1000L

        getBinding().btnConfirm.text = String.format(
            getString(StringR.string.dialog_out_of_energy_button),
            if (vipReward == -1L) getString(StringR.string.unlimited) else vipReward.toString()
        )

        getBinding().btnConfirm.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                val statSource = StatSource.LIMIT_UPGRADE_DIALOG
                statSource.source()?.takeIf { it.isNotEmpty() }?.let {
                    AnalyticsReporter.reportAdjustEvent("subscribe_entrance_click", mapOf("source" to it), "YOUR_CLICK_EVENT_TOKEN")
                }
                // Navigation runs even when the source is null or empty; those cases skip only the
                // analytics event.
                AppNavigator.navigateToHome(StatSource.LIMIT_UPGRADE_DIALOG.source(), DialogType.LIMITED_DIALOG, true)
            }
        })

        getBinding().btnDismiss.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    private fun getBinding(): DialogUsageRecommendBinding = FragmentViewBindings.viewBinding(this, DialogUsageRecommendBinding::bind)
    override fun onStart() {
        super.onStart()

        // With no dialog window there is nothing to size, and the show event is skipped too.
        val window = dialog?.window ?: return
        window.setLayout(
            (ScreenUtils.getScreenWidth() * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        StatSource.LIMIT_UPGRADE_DIALOG.source()?.takeIf { it.isNotEmpty() }?.let {
            AnalyticsReporter.reportAdjustEvent("subscribe_entrance_show", mapOf("source" to it), "YOUR_SHOW_EVENT_TOKEN")
        }
    }
}
