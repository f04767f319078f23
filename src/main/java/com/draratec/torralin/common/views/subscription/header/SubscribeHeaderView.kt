/*
 * Provides a subscription header view that hosts a ViewPager2 with three page indicators. setData
 * builds the pager adapter from a subscription response, passing one factory per kind of header
 * page plus the promo flag and back-to-school type. The page callback keeps the indicators in step
 * with the current page. The companion object holds the countdown starter that the sale and normal
 * fragments call, based on the promo deadline in SubscribeHelper.
 */
package com.draratec.torralin.common.views.subscription.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.model.ProductItemEntity
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import com.draratec.torralin.common.databinding.ViewSubscriptionHeaderBinding
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.strings.R
import util.StringResolver

class SubscribeHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding = ViewSubscriptionHeaderBinding.inflate(LayoutInflater.from(context), this)
    private var currentPage = 0
    /**
     * Exposed as a plain field to other code in the module, for pushing sale text.
     */
    @JvmField internal val onSaleTextChange = MutableLiveData<CharSequence>()

    init {
        binding.vpHeader.apply {
            // Keeps up to two pages on each side of the current one alive, so swiping between
            // nearby pages does not rebuild their fragments and timers.
            offscreenPageLimit = 2
        }

    }

    companion object CountDownStarter {
        fun startCountDown(view: AppCompatTextView): UpgradeCountdownTimer? {
            // promoLimitTime is in seconds and is scaled to milliseconds, for example 1,000,000 s
            // at now 999,000,000 ms leaves 1,000,000 ms. Past deadlines clamp to 0 and take the
            // fixed-text branch.
            val remaining = (SubscribeHelper.promoLimitTime * 1000 - System.currentTimeMillis()).coerceAtLeast(0)
            return when {
                remaining > 0 -> UpgradeCountdownTimer(remaining, view)
                else -> {
                    view.text = StringResolver.getString(R.string.upgrade_limited_only)
                    null
                }
            }
        }
    }

    /**
     * Fills the header pages for the plans shown: a back-to-school, sale or normal page first,
     * then the comparison table.
     */
    fun setData(data: SubscriptionListResponse.SubscriptionListData<ProductItemEntity>, monthPrice: String) {
        // Requires the view's context to resolve to a FragmentActivity; the unchecked cast throws
        // otherwise.
        val activity = ActivityUtils.getActivityByContext(context) as FragmentActivity
        val type = data.promoType.orEmpty()
        val image = data.promoImage.orEmpty()
        val rewards = data.rewards
        // The back-to-school type is passed only when it starts with "backToSchool", so
        // "backToSchoolNew" is kept and "summer" becomes "". Missing reward counts default to 0.
        binding.vpHeader.adapter = SubscribeHeaderPagerAdapter(
            activity.supportFragmentManager, activity.lifecycle, data.promoEnable, if (type.startsWith("backToSchool")) type else "",
            NewBackToSchoolSaleFragmentFactory(type, monthPrice, data.backToSchoolLimit),
            BackToSchoolSaleFragmentFactory(type, image, data.vipReward),
            SaleFragmentFactory(type, image, data.vipReward, this),
            NormalFragmentFactory(data.promoEnable, data.vipReward),
            CompareFragmentFactory(data.promoEnable, data.vipReward, rewards?.askAi ?: 0L, rewards?.expert ?: 0L,
                rewards?.gpt4 ?: 0L, rewards?.summary ?: 0L, rewards?.flashCard ?: 0L)
        )
        // Removing before registering keeps repeated setData calls from stacking duplicate
        // callbacks on the pager.
        binding.vpHeader.unregisterOnPageChangeCallback(pageChangeListener)
        binding.vpHeader.registerOnPageChangeCallback(pageChangeListener)
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            // Only the first three positions move the indicators; any other position leaves them
            // as they were.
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
