/*
 * Shows the standard subscription header: an optional promo tip with a countdown and five benefit
 * rows, each with a title and an icon. initArgumentsData reads the promo flag before initView uses
 * it to show or hide the tip. The title of the first row depends on whether the quota test is
 * enabled in the cached config. On every resume the shared countdown helper in SubscribeHeaderView
 * restarts on the tip, and the timer is cancelled when the view is destroyed.
 */
package com.draratec.torralin.common.views.subscription.header

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.databinding.ViewSubscriptionHeaderNormalBinding
import com.draratec.torralin.strings.R

class SubscribeHeaderNormalFragment : BaseBindingFragment<ViewSubscriptionHeaderNormalBinding>() {

    private var promoEnabled = false
    /**
     * Remains null when the promo deadline has already passed, because the helper then writes
     * fixed text and returns no timer.
     */
    private var countDownTimer: UpgradeCountdownTimer? = null

    override fun initArgumentsData(arguments: Bundle) {
        val extraDurationVip = arguments.getLong("param_vip_reward")
        promoEnabled = arguments.getBoolean("param_promo_enable")
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // INVISIBLE rather than GONE keeps the tip's space, so the rows below do not shift when
        // the promo is off.
        binding.tvTip.visibility = if (promoEnabled) View.VISIBLE else View.INVISIBLE

        binding.layoutTipUnlimited.apply {
            // The first row advertises unlimited scan and AI questions only when the quota test is
            // enabled for the cached config. Otherwise it shows the unlimited chat title.
            tvSubscriptionTitle.text = if (ConfigManager.isQuotaTestEnabled(ConfigManager.getCachedConfig())) {
                 hostActivity.getString(R.string.unlimited_scan_and_askai)
            } else {
                hostActivity.getString(R.string.upgrade_unlimited_chat_title)
            }

            tvSubscription.setImageResource(com.draratec.torralin.common.R.drawable.ic_subscribe_early_test)
        }
        binding.layoutTipExtraScanQuestion.apply {
            tvSubscriptionTitle.text =
                hostActivity.getString(R.string.upgrade_introduction_activate_title)
            tvSubscription.setImageResource(com.draratec.torralin.common.R.drawable.ic_subscribe_extra)
        }
        binding.layoutTipExclusiveFeatures.apply {
            tvSubscriptionTitle.text =
                hostActivity.getString(R.string.upgrade_premium_features_title)
            tvSubscription.setImageResource(com.draratec.torralin.common.R.drawable.ic_subscribe_vip)
        }

        binding.layoutTipPcFeatures.apply {
            tvSubscriptionTitle.text =
                hostActivity.getString(R.string.upgrade_pc_premium_title)
            tvSubscription.setImageResource(com.draratec.torralin.common.R.drawable.ic_subscribe_pc_premium)
        }

        binding.layoutTipNoAd.apply {
            tvSubscriptionTitle.text =
                hostActivity.getString(R.string.upgrade_ads_title)
            tvSubscription.setImageResource(com.draratec.torralin.common.R.drawable.ic_subscribe_no_ad)
        }
    }

    override fun initData() {

    }

    /**
     * The timer was built with a reference to tvTip, so it is stopped together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Cancels the timer from an earlier resume before creating a new one, so only one timer
        // from this fragment writes into tvTip.
        countDownTimer?.cancel()
        countDownTimer = SubscribeHeaderView.CountDownStarter.startCountDown(binding.tvTip)
    }


}
