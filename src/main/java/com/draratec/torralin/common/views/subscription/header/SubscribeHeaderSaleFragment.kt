/*
 * Shows the sale header: a background image chosen by promo type, a fixed title, a countdown tip
 * and a sale line fed from outside. The fragment is itself the Observer of saleTextLiveData, which
 * a caller assigns. On each resume it restarts the shared countdown and re-subscribes to that
 * LiveData under the current view lifecycle, writing each value into tvSale.
 */
package com.draratec.torralin.common.views.subscription.header

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.databinding.ViewSubscriptionHeaderSaleBinding
import com.draratec.torralin.strings.R

/**
 * Being its own Observer lets the same instance be removed and added again without creating
 * duplicates.
 */
class SubscribeHeaderSaleFragment : BaseBindingFragment<ViewSubscriptionHeaderSaleBinding>(),
    Observer<CharSequence> {

    private var countDownTimer: UpgradeCountdownTimer? = null

    private var promoType: String = ""
    private var promoImage: String = ""

    override fun onChanged(value: CharSequence) {
        binding.tvSale.text = value
    }

    override fun initArgumentsData(arguments: Bundle) {
        val extraDurationVip = arguments.getLong("param_vip_reward")
        promoType = arguments.getString("param_promo_type") ?: ""
        promoImage = arguments.getString("param_promo_image") ?: ""
    }

    override fun initView() {
        // Typed as Any because Glide loads both a URL string and a drawable id. For a type other
        // than the two named ones, the promoImage string is loaded, which may be empty.
        var bgImg: Any = promoImage
        when (promoType) {
            "summer" -> {
                bgImg = com.draratec.torralin.common.R.drawable.bg_subscribe_sale_summer
            }

            "backToSchool" -> {
                bgImg = com.draratec.torralin.common.R.drawable.bg_promo_midtermsale
            }
        }

        Glide.with(binding.ivImage.context)
            .load(bgImg)
            .into(binding.ivImage)


        binding.tvVipCount.text = getString(R.string.task_upgrade_unlimited_chat_ai)

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        countDownTimer?.cancel()
        countDownTimer = SubscribeHeaderView.CountDownStarter.startCountDown(binding.tvTip)
        if (isAdded && isVisible) {
            // LiveData refuses an observer already bound to a different owner, so it is removed
            // first and re-bound to the current viewLifecycleOwner.
            saleTextLiveData?.removeObserver(this)
            saleTextLiveData?.observe(viewLifecycleOwner, this)
        }
        saleTextLiveData?.removeObserver(this)
        saleTextLiveData?.observe(viewLifecycleOwner, this)
    }

    /**
     * Stays null until a caller assigns it, and every use is null-safe, so without it tvSale keeps
     * its layout text.
     */
    var saleTextLiveData: MutableLiveData<CharSequence>? = null
}
