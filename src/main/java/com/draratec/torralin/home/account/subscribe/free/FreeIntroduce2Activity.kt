/*
 * Shows the second step of the free-trial introduction: a table comparing free and VIP usage
 * limits, and a start button that leads to the upgrade page. It reads the source extra and logs
 * the same page event as the first step, tagged class 2. Plan data is taken from the shared
 * FreeIntroduceState cache that the first step filled, and is fetched only if that cache is empty.
 */
package com.draratec.torralin.home.account.subscribe.free

import android.content.Intent
import android.os.Bundle
import android.view.View

import android.util.TypedValue
import androidx.core.widget.TextViewCompat

import app.touch.DebouncedClickListener

import com.aleyn.router.LRouter
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.ActivityFreeIntroduce2Binding
import com.draratec.torralin.strings.R
import com.gyf.immersionbar.ImmersionBar

import ext.orZero

import appcontext.AppContextHolder
import util.StringResolver

class FreeIntroduce2Activity : BaseViewModelActivity<ActivityFreeIntroduce2Binding, FreeIntroduceViewModel>() {


    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initBarConfig(immersionBar: ImmersionBar): ImmersionBar {
        val bar = super.initBarConfig(immersionBar)
        // Adjust the bar parameters of the configured bar
        bar.barParams.statusBarColor = 0
        bar.barParams.fullScreen = true
        return bar
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, isNewIntent: Boolean) {
        viewModel.introduceText = bundle.getString("source")
        val eventId = "multi_subscribe_page"
        val map = mutableMapOf<String, String>()
            .apply { put("class", "2") }
            .apply { viewModel.introduceText?.let { put("source", it) } }
        AnalyticsReporter.logEvent(eventId, map, 4)
    }

    override fun initListener() {
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        binding.btnStart.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                LRouter.build("/quavaro/Upgrade")
                    .withString("source",viewModel.introduceText)
                    .withBoolean("from_free_introduce", true)
                    .navigation(AppContextHolder.getContext())
                finish()
            }
        })
    }

    override fun initView() {
        // The description text shrinks uniformly from 14sp down to 10sp in 1sp steps so that it
        // fits its bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvDesc, 10, 14, 1, TypedValue.COMPLEX_UNIT_SP)
        launchWithOwner {
            val state = FreeIntroduceState.instance
            // Opening this screen without the first step leaves the cache empty, so the plans are
            // fetched here. Otherwise the first step's response is reused.
            val result = state.cachedData ?: state.fetchSubscriptionData()
            val days = result?.trialDays.orZero()
            val vip = result?.vipReward.orZero()
            // The comparison rows are filled only when the response has a rewards block. Without
            // it, the rows are left unchanged.
            result?.rewards?.let { res ->
                // Inside apply, binding and context belong to the grid view
                binding.clIntroduce.apply {
                    binding.tvFreeScan.text = context.getString(R.string.upgrade_compare_table_usage_per_day,3)
                    binding.tvFreeAsk.text = context.getString(R.string.upgrade_compare_table_usage_per_day,3)
                    // The VIP scan value comes from the top-level vipReward field, while the other
                    // VIP rows read from the rewards block.
                    binding.tvVipScanValue.text = formatUsageLimit(vip)
                    binding.tvVipAskValue.text = formatUsageLimit(res.askAi)
                    binding.tvVipGptValue.text = formatUsageLimit(res.gpt4Turbo)
                    binding.tvVipPdfValue.text = formatUsageLimit(res.summary)
                    binding.tvVipFcValue.text = formatUsageLimit(res.flashCard)
                }
            }
            // The promo check reads the same cached response, so no second request is made when
            // result was non-null.
            val isBackToSchool = state.checkBackToSchoolPromo()
            if (isBackToSchool && days > 0) {
                binding.btnStart.text =
                    StringResolver.resolve(
                        R.string.upgrade_introduction_days_free_trail,
                        days
                    )
            } else {
                binding.btnStart.text = StringResolver.resolve(R.string.common_get, null)
            }

        }
    }

    override fun initData() {

    }


}
