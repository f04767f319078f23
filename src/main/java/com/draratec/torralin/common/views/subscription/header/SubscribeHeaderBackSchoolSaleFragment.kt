/*
 * Shows a subscription header with an optional promo image and a live hours, minutes and seconds
 * countdown to SubscribeHelper.promoLimitTime, which is compared with the current epoch time in
 * seconds. initView starts at most one countdown job, and the job's callbacks redraw the three
 * time fields. When the time runs out, or has already run out, the activity-scoped view model's
 * eventFlag is set to true. onDestroyView cancels the job and clears it, so a new view starts a
 * fresh countdown.
 */
package com.draratec.torralin.common.views.subscription.header

import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import app.ui2.countdown
import com.bumptech.glide.Glide
import logging.AppLogger as LogTree
import kotlinx.coroutines.Job
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.databinding.ViewSubscriptionHeaderBackSchoolSaleBinding
import com.draratec.torralin.common.utils.pay.SubscribeHelper

class SubscribeHeaderBackSchoolSaleFragment :
    BaseBindingFragment<ViewSubscriptionHeaderBackSchoolSaleBinding>() {

    private val viewModel: SubscribeHeaderViewModel by activityViewModels()
    private var countDownJob: Job? = null

    override fun initView() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.offTv,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        val p = arguments?.getString("param_promo_image") ?: ""
        if (p.isNotEmpty()) {
            Glide.with(this)
                .load(p)
                .placeholder(R.drawable.bg_promo_midtermsale)
                .error(R.drawable.bg_promo_midtermsale)
                .into(binding.ivImage)
            LogTree.verbose("SubscribeHeaderBackSchoolSaleFragment")
            LogTree.info("promoImage = $p")
        }

        // 如果调用了多次会出现多次调用Job
        if (countDownJob == null) {
            val now = System.currentTimeMillis()/1000
            // Clamped at zero so a limit already in the past never gives a negative count.
            var remainingSec = (SubscribeHelper.promoLimitTime - now).coerceAtLeast(0L).toInt()
            if (remainingSec <= 0) {
                onCountDownComplete()
            } else {
                // Draws the starting value at once, before any progress callback arrives.
                updateCountdown(remainingSec)
                countDownJob = remainingSec.countdown(
                    progress = {
                        remainingSec = it
                        updateCountdown(remainingSec)
                    },
                    complete = {
                        onCountDownComplete()
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownJob?.cancel()
        countDownJob = null
    }

    internal fun onCountDownComplete() {
        // Only an attached fragment sets the shared flag.
        if (isAdded) {
            LogTree.verbose("countDownComplete")
            LogTree.info("countDownComplete ${this::class.java.simpleName}")
            viewModel.eventFlag.value = true
        }
    }

    /**
     * There is no day field, so hours can pass 23: 3725 s shows 01, 02, 05 and 90000 s shows 25,
     * 00, 00.
     */
    fun updateCountdown(sec: Int) {
        val h = sec / 3600
        val m = (sec % 3600) / 60
        val s = sec % 60

        binding.apply {
            hourTv.text = "%02d".format(h)
            minTv.text = "%02d".format(m)
            secondTv.text = "%02d".format(s)
        }
    }

    override fun initData() {
    }

}
