/*
 * Shows the account plan card: an upgrade button, plus an expiry date that opens a tips dialog.
 * The init block wires every click. The upgrade button goes through EntranceClickListener, which
 * routes by login and VIP state. The expiry date text and the question icon both call
 * showExpireTips. Both paths read the current user from UserInfoUtils at click time, so the view
 * keeps no user state of its own.
 */
package com.draratec.torralin.home.account.subscribe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.touch.DebouncedClickListener
import app.touch.applyPressScale
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.LoginStat as StatConstants
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.databinding.ViewAccountPlanBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AccountPlanView(
    context: Context,
    set: AttributeSet?,
): ConstraintLayout(context, set) {

    /**
     * Inflates the layout with this view as parent, so the bound children sit directly inside this
     * ConstraintLayout.
     */
    val binding = ViewAccountPlanBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.tvUpgrade.applyPressScale()
        binding.tvUpgrade.setOnClickListener(EntranceClickListener())
        // The date text and the question icon share one action, and each listener ignores clicks
        // that come within 200 ms of the last one.
        binding.tvExpireDate.setOnClickListener(object :DebouncedClickListener(200L){
            override fun onDebouncedClick(v: View) {
                showExpireTips()
            }
        })
        binding.ivQuestion.setOnClickListener(object :DebouncedClickListener(200L){
            override fun onDebouncedClick(v: View) {
                showExpireTips()
            }
        })
    }

    private fun showExpireTips() {
        val expireTime = UserInfoUtils.getCurrentUser().expireTime
        // The pattern gives the full month name, the day, a four-digit year and the hour on a
        // 12-hour clock with its AM/PM marker, worded for the device locale. expireTime is read as
        // epoch milliseconds.
        val simpleDateFormat = SimpleDateFormat("MMMM d, yyyy h a", Locale.getDefault())
        val expireDate = simpleDateFormat.format(Date(expireTime))
        val activity = AppContextHolder.currentActivity
        // The dialog needs a FragmentActivity, so if the current activity is any other kind the
        // click does nothing.
        if (activity is FragmentActivity) {
            val title = context.getString(com.draratec.torralin.strings.R.string.upgrade_plan_period)
            // Trial users get a different message, and both templates take the formatted date for
            // two placeholders.
            val message = if (UserInfoUtils.getCurrentUser().isTrail()) {
                context.getString(com.draratec.torralin.strings.R.string.upgrade_trial_expire_tips_android, expireDate, expireDate)
            } else {
                context.getString(com.draratec.torralin.strings.R.string.upgrade_expire_tips_android, expireDate, expireDate)
            }
            val acceptText = context.getString(com.draratec.torralin.strings.R.string.ap_got_it)
            ConfirmDialog
                .show(
                    activity, title, message , confirmText = acceptText, cancelText = ""
                )
        }
    }

    private class EntranceClickListener: DebouncedClickListener(200L) {
        override fun onDebouncedClick(v: View) {
            // Logged-out users are sent to login, tagged with the learn-hub login source, and the
            // click handling stops there.
            if (!UserManager.isLoggedIn()) {
                val from = StatConstants.LoginSource.LEARN_HUB.value
                LRouter.build("/quavaro/Login")
                    .withString("source", from)
                    .navigation(AppContextHolder.currentActivity, object : NavCallback {
                        override fun onArrival(navigator: Navigator) {
                        }
                    })
                return
            }
            // Members open the rights page with the fixed source "3". Everyone else opens the free
            // introduction page, and only that path reports an entrance click, and only when its
            // source value is non-empty.
            if (UserInfoUtils.isCurrentUserVip()) {
                LRouter.build("/quavaro/UpgradeRights")
                    .withString("source", "3")
                    .navigation(
                        AppContextHolder.currentActivity
                    )
            } else {
                val from = StatSource.LEARN_HUB.value
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", from)
                    .navigation(AppContextHolder.currentActivity)
                // 订阅入口点击统计
                if (!from.isNullOrEmpty()) {
                    AnalyticsReporter.reportAdjustEvent(
                        "subscribe_entrance_click",
                        mutableMapOf("source" to from),
                        "ADJUST_EVENT_TOKEN_ENTRANCE_CLICK"
                    )
                }
            }
        }
    }

}
