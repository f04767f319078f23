/*
 * Shows the heart details as a full-width popup dropped below an anchor view. The companion
 * factory builds the view, sets hasApAdTask and then usage, and wraps the two click callbacks so
 * that each one closes the popup before calling the caller's handler. Assigning usage runs
 * setRemaining. setRemaining picks one of three layouts from UserInfoUtils and ApHeartManager
 * (VIP, hearts full, or refilling) and reports show events for the layout it chose. Button clicks
 * report events whose source is "1" when the current activity is ApUnitMapActivity and "2"
 * otherwise.
 */
package com.draratec.torralin.home.hub.ap.question.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.draratec.torralin.home.hub.ap.question.view.EventParams
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.home.databinding.ViewApHeartDetailBinding
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.strings.R.string
import app.ui2.unboxIntOrZero
import density.DensityUtils
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder
import util.AppProvider

class ApHeartBannerDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewApHeartDetailBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every assignment reruns setRemaining, so the layout is rebuilt and the show events are
     * reported again. This includes repeated assignments forwarded from the banner while the popup
     * is open.
     */
    var usage: Int = 0
        set(value) {
            field = value
            setRemaining(value)
        }

    /**
     * Only the text is updated here. Whether countDownTv is visible is decided by setRemaining,
     * which also assigns this property in the refilling case.
     */
    var countDownSecond: Int = 0
        set(value){
            field = value
            binding.countDownTv.text = ApHeartManager.formatDuration(value)
        }

    /**
     * Only setRemaining reads this flag, so it has to be set before usage for the watch-ad row to
     * reflect it.
     */
    var hasApAdTask = false

    /**
     * Both callbacks default to empty lambdas, so a click before showAsPopup replaces them does
     * nothing beyond reporting.
     */
    var onUpgradeClick: () -> Unit = {}

    var onWatchClick: () -> Unit = {}

    init {
        setBackgroundResource(R.drawable.shape_usage_drop_bg)

        // The source value tells the two hosts apart: "1" when the foreground activity is
        // ApUnitMapActivity, "2" for any other activity.
        binding.btnIntive.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
               if (AppContextHolder.currentActivity is ApUnitMapActivity){
                   AnalyticsReporter.logEvent(4, "source", "1", "ap_ad_click")
               }else{
                   AnalyticsReporter.logEvent(4, "source", "2", "ap_ad_click")
               }
                onWatchClick()
            }
        })
        binding.btnUpgrade.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                onUpgradeClick()
                // The Adjust event is sent only when the AP_TEST source is neither null nor empty,
                // and only after the upgrade callback has already run.
                StatSource.AP_TEST.source?.takeIf { it.isNotEmpty() }?.let {
                    AnalyticsReporter.reportAdjustEvent(
                        "subscribe_entrance_click",
                        EventParams.b(
                            4,
                            "source",
                            it,
                            "subscribe_entrance_click"
                        ), "18d9kg"
                    )
                }

                if (AppContextHolder.currentActivity is ApUnitMapActivity){
                    AnalyticsReporter.logEvent(4, "source", "1", "ap_heart_get_click")
                }else{
                    AnalyticsReporter.logEvent(4, "source", "2", "ap_heart_get_click")
                }
            }
        })
    }

    private fun setRemaining(remaining: Int) {
        // The number is written first so it appears on every path; the VIP branch then replaces
        // it.
        binding.tvHeartUsage.text = remaining.toString()
        if (UserInfoUtils.isCurrentUserVip) {
            binding.tmp.setGone()
            binding.tvHeartUsage.text = "∞"
            binding.tvDropTitle.text =  getStringFromRes(string.ap_unlimited_hearts)
            // VIP gets 15dp of bottom padding, converted to pixels for the current display. Both
            // other branches reset the padding to zero, so the gap does not linger if usage is
            // assigned again after the VIP state changes.
            binding.usageCapsuleTip.setPadding(
                0,
                0,
                0,
                DensityUtils.dpToPx(AppProvider.getApp(), 15)
            )
            binding.countDownTv.setGone()
        } else {
            // Hearts are full only when nothing is refilling and at least 5 remain
            if (ApHeartManager.remainingSeconds <= 0 && remaining >= 5) {
                // Example: remaining 5 with remainingSeconds 0 lands here, which hides both the
                // countdown and the watch-ad row. Remaining 5 while a refill is still counting
                // down takes the else branch instead.
                binding.tmp.setVisible()
                binding.tvHeartUsage.text = remaining.toString()
                binding.tvDropTitle.text =  (getStringFromRes(string.ap_full_hearts))
                binding.usageCapsuleTip.setPadding(
                    0,
                    0,
                    0,
                    0
                )
                binding.watchAdCl.setGone()
                StatSource.AP_TEST.source?.takeIf { it.isNotEmpty() }?.let {
                    AnalyticsReporter.reportAdjustEvent(
                        "subscribe_entrance_show",
                        EventParams.b(
                            4,
                            "source",
                            it,
                            "subscribe_entrance_show"
                        ), "lhc3q3"
                    )
                }

                if (AppContextHolder.currentActivity is ApUnitMapActivity){
                    AnalyticsReporter.logEvent(4, "source", "1", "ap_heart_get_show")
                }else{
                    AnalyticsReporter.logEvent(4, "source", "2", "ap_heart_get_show")
                }
                binding.countDownTv.setGone()
            }else{
                // This is the refilling case, e.g. remaining 3. The countdown is shown, and the
                // watch-ad row appears only when hasApAdTask is true.
                binding.countDownTv.setVisible()
                binding.tmp.setVisible()
                binding.tvHeartUsage.text = remaining.toString()
                binding.tvDropTitle.text =  (getStringFromRes(string.ap_next_heart_until) + ":")
                binding.usageCapsuleTip.setPadding(
                    0,
                    0,
                    0,
                    0
                )
                binding.watchAdCl.setVisibility(if (hasApAdTask) VISIBLE else GONE)
                StatSource.AP_TEST.source?.takeIf { it.isNotEmpty() }?.let {
                    AnalyticsReporter.reportAdjustEvent(
                        "subscribe_entrance_show",
                        EventParams.b(
                            4,
                            "source",
                            it,
                            "subscribe_entrance_show"
                        ), "lhc3q3"
                    )
                }

                if (AppContextHolder.currentActivity is ApUnitMapActivity){
                    AnalyticsReporter.logEvent(
                        "ap_heart_get_show",
                        mapOf("source" to "1")
                    )
                    AnalyticsReporter.logEvent(4, "source", "1", "ap_ad_entrance")
                }else{
                    AnalyticsReporter.logEvent(
                        "ap_heart_get_show",
                        mapOf("source" to "2")
                    )
                    AnalyticsReporter.logEvent(4, "source", "2", "ap_ad_entrance")
                }
                // The countdown is refreshed from ApHeartManager.starCount through unboxIntOrZero.
                // The VIP and full branches never assign countDownSecond; they only hide its text.
                countDownSecond = ApHeartManager.starCount.value.unboxIntOrZero()
            }
        }
    }

    companion object PopupFactory {
        fun showAsPopup(
            anchor: View,
            usage: Int,
            hasApAdTask:Boolean,
            onUpgrade: () -> Unit = {},
            onWatch: () -> Unit = {},
            onDismiss: () -> Unit
        ): ApHeartBannerDetailView {
            // The flag is assigned before usage because the usage setter immediately runs
            // setRemaining, which reads hasApAdTask to show or hide watchAdCl.
            val popupView = ApHeartBannerDetailView(anchor.context)
            popupView.hasApAdTask = hasApAdTask
            popupView.usage = usage

            val popupWindow = PopupWindow(anchor.context).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                contentView = popupView
                // Being focusable and outside-touchable with a non-null background lets a touch
                // outside the popup, or the back key, dismiss it, which fires onDismiss.
                isFocusable = true
                isOutsideTouchable = true
                isTouchable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setOnDismissListener {
                    onDismiss()
                }
            }

            popupWindow.showAsDropDown(anchor)

            // Each wrapper closes the popup, which also runs the dismiss listener, and then hands
            // off to the caller's handler.
            popupView.onUpgradeClick = {
                popupWindow.dismiss()
                onUpgrade()
            }
            popupView.onWatchClick = {
                popupWindow.dismiss()
                onWatch()
            }
            // The returned view lets the caller push later usage and countdown updates into the
            // open popup.
            return popupView
        }
    }
}
