/*
 * Shows a plugin promotion dialog that back and outside touches cannot close, only its two
 * buttons. When the view is ready, it appends the current user id to a stored list unless
 * isPluginDialogShown already reports that user. It then wires a close button and a confirm button
 * that opens a web page through the router, and logs a show event. Each button logs a click event,
 * with class "2" for close and "1" for confirm. onStart centres the window at 80% of the screen
 * width and lifts it by 60 dp.
 */
package com.draratec.torralin.reward.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import decor.setWindowBackground as setBackgroundCompat
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R.layout
import com.draratec.torralin.home.databinding.DialogPluginBinding
import density.DensityUtils
import appcontext.AppContextHolder
import util.AppProvider
import util.FragmentViewBindings

class PluginDialog: BaseDialogFragment() {
    private val tag = "PluginDialog"


    override fun isCancelableByDefault(): Boolean = false

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = false

    override fun getLogTag(): String {
        return tag
    }

    override fun getLayoutId(): Int  = layout.dialog_plugin

    override fun onViewReady(view: View) {
        val uid = UserInfoUtils.getUserId()
        // Append this user to the ';'-separated list of users who have seen the dialog
        if(!AppSettings.isPluginDialogShown(uid)) {
            val showDialogUids = AppSettings.hasShowPluginDialogUIDS
            // An empty stored list takes the id alone, so no leading separator appears; otherwise
            // a stored "12" plus user 34 becomes "12;34".
            val newShowDialogUids = if (showDialogUids.isEmpty()) {
                uid
            } else {
                showDialogUids + ";" + uid
            }
            AppSettings.hasShowPluginDialogUIDS = newShowDialogUids
        }
        val binding = FragmentViewBindings.viewBinding(this, DialogPluginBinding::bind)
        binding.closeCl.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                dismiss()
                StatTracker.logEvent("plugin_popup_click", mapOf(Pair("class", "2")))
            }
        })
        binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // The page opens with the application context from AppContextHolder, and only then
                // does the dialog close and log the click.
                LRouter.build("/quavaro/WebPage").withString("extra_url", "https://app.example/ext?utm_source=APP&utm_medium=Popup").navigation(AppContextHolder.getContext())
                dismiss()
                StatTracker.logEvent("plugin_popup_click", mapOf(Pair("class", "1")))
            }
        })
        StatTracker.logEvent("plugin_popup_show")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            it.setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.attributes?.also {
                // A y offset of -60 dp, converted to pixels, moves the centred window above the
                // middle of the screen.
                it.y = DensityUtils.dpToPx(AppProvider.getApp(), -60)
            }
            it.setBackgroundCompat(Color.TRANSPARENT)
        }
    }

}
