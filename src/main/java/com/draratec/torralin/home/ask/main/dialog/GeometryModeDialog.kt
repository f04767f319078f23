/*
 * Shows either a one-time geometry-mode tip or, once that tip has been seen, an upgrade prompt for
 * non-VIP users. AppSettings.showGeometryModeDialog picks the mode in onViewReady and is cleared
 * after the tip is shown, so every later opening goes to the upgrade branch. A VIP user who has
 * already seen the tip gets the dialog dismissed during setup. The chosen mode is passed to
 * ConfirmClickListener, which only reports a click and opens the subscription page in upgrade
 * mode; in both modes it then dismisses.
 */
package com.draratec.torralin.home.ask.main.dialog

import density.DensityUtils
import appcontext.AppContextHolder
import util.AppProvider
import util.FragmentViewBindings
import util.StringResolver
import decor.setWindowBackground
import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogGeometryModeBinding
import com.draratec.torralin.strings.R as StringsR

class GeometryModeDialog : BaseDialogFragment() {
    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    override fun getLogTag(): String = "GeometryModeDialog"

    override fun getLayoutId(): Int = R.layout.dialog_geometry_mode

    override fun onViewReady(view: View) {
        // The flag is read once into a local before it is set to false below, so the show report,
        // the listener and the branch all see its earlier value.
        val showGeometryModeDialog = AppSettings.showGeometryModeDialog

        // 只有订阅页面展示才上报
        if (!showGeometryModeDialog && !UserInfoUtils.isCurrentUserVip()) {
            // The event is sent only when GEOMETRY's value is non-null and non-empty; otherwise
            // nothing is reported. The token is passed through unchanged.
            StatSource.GEOMETRY.value?.takeIf { it.isNotEmpty() }?.let { source ->
                AnalyticsReporter.reportAdjustEvent(
                    eventName = "subscribe_entrance_show",
                    params = mapOf("source" to source),
                    token = "lhc3q3"
                )
            }
        }

        // The listener gets the local copy of the flag, so in tip mode it stays in try mode even
        // after the setting is cleared.
        binding.btnConfirm.setOnClickListener(ConfirmClickListener(showGeometryModeDialog, this))
        if (showGeometryModeDialog) {
            binding.tvContent.setText(StringResolver.getString(StringsR.string.geometry_tips))
            binding.btnConfirm.setText(StringResolver.getString(StringsR.string.common_try_now))
            // Clearing the flag makes the tip show only once. The next non-VIP opening shows the
            // upgrade text instead.
            AppSettings.showGeometryModeDialog = false
        } else {
            if (!UserInfoUtils.isCurrentUserVip()) {
                binding.tvContent.setText(StringResolver.getString(StringsR.string.geometry_upgrade_tips))
                binding.btnConfirm.setText(StringResolver.getString(StringsR.string.super_ai_upgrade_now))
            } else {
                // A VIP user who has already seen the tip has nothing to see here, so the dialog
                // closes right away.
                dismiss()
            }
        }
    }

    /**
     * The window is 80% of the screen width: a 1080 px screen gives 864 px. It is centered and
     * offset vertically by dpToPx of -60.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                (AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setGravity(Gravity.CENTER)
            attributes.apply {
                y = DensityUtils.dpToPx(AppProvider.getApp(), -60)
            }
            setWindowBackground(0)
        }
    }

    /**
     * The getter runs FragmentViewBindings.viewBinding on every access instead of keeping a field.
     */
    val binding: DialogGeometryModeBinding
        get() = FragmentViewBindings.viewBinding(this, DialogGeometryModeBinding::bind)

    /**
     * isTryMode is true for the tip mode. The dialog reference is kept so the listener can close
     * it.
     */
    class ConfirmClickListener(
        private val isTryMode: Boolean,
        private val dialog: GeometryModeDialog
    ) : DebouncedClickListener(200L) {
        override fun onDebouncedClick(v: View) {
            // In try mode the button only closes the dialog. In upgrade mode it reports the click,
            // then navigates with the same GEOMETRY source.
            if (!isTryMode) {
                // 只有订阅页面展示才上报
                StatSource.GEOMETRY.value?.takeIf { it.isNotEmpty() }?.let { source ->
                    AnalyticsReporter.reportAdjustEvent(
                        eventName = "subscribe_entrance_click",
                        params = mapOf("source" to source),
                        token = "18d9kg"
                    )
                }
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString(
                        "source",
                        StatSource.GEOMETRY.value
                    ).navigation(AppContextHolder.getContext())
            }
            // Runs in both modes. In upgrade mode it runs after navigation has been requested.
            dialog.dismiss()
        }
    }

}
