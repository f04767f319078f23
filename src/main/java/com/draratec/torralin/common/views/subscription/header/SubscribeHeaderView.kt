package com.draratec.torralin.common.views.subscription.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.draratec.torralin.common.databinding.ViewSubscriptionHeaderBinding
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.strings.R
import util.StringResolver

class SubscribeHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ViewSubscriptionHeaderBinding.inflate(LayoutInflater.from(context), this)
    private var currentPage = 0
    internal val onSaleTextChange = MutableLiveData<CharSequence>()

    init {
        binding.vpHeader.apply {
            // With three pages, a limit of 2 keeps every page created while any one is shown.
            offscreenPageLimit = 2
        }

    }

    /**
     * Shared by the header fragments to drive their promo tip text.
     */
    companion object CountDownStarter {
        fun startCountDown(view: AppCompatTextView): UpgradeCountdownTimer? {
            // promoLimitTime is in epoch seconds, and the result is clamped at 0: 1,700,000,100 s
            // at now = 1,700,000,000,000 ms leaves 100,000 ms.
            val remaining = (SubscribeHelper.promoLimitTime * 1000 - System.currentTimeMillis()).coerceAtLeast(0)
            return when {
                remaining > 0 -> UpgradeCountdownTimer(remaining, view)
                else -> {
                    // When the promo time has passed, static text is shown and null is returned,
                    // so callers must allow for having no timer.
                    view.text = StringResolver.getString(R.string.upgrade_limited_only)
                    null
                }
            }
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Only positions 0–2 update the indicators; any other position leaves them unchanged.
        override fun onPageSelected(position: Int) {
            currentPage = position
            when (position) {
                0 -> {
                    binding.ivIndicatorPage1.isSelected = true
                    binding.ivIndicatorPage2.isSelected = false
                    binding.ivIndicatorPage3.isSelected = false
                }
                1 -> {
                    binding.ivIndicatorPage1.isSelected = false
                    binding.ivIndicatorPage2.isSelected = true
                    binding.ivIndicatorPage3.isSelected = false
                }
                2 -> {
                    binding.ivIndicatorPage1.isSelected = false
                    binding.ivIndicatorPage2.isSelected = false
                    binding.ivIndicatorPage3.isSelected = true
                }
            }
        }
    }

}
