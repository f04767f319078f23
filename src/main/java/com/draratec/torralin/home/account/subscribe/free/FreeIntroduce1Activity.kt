/*
 * Shows the first step of a free-trial introduction. It records where the user came from, logs a
 * page view, and labels its start button from the current subscription plans. The start button
 * passes the same source on to the second introduction screen and closes this one, while the back
 * icon only closes it. Plan data comes through the shared FreeIntroduceState, whose cache this
 * screen empties so the second screen can reuse a fresh copy.
 */
package com.draratec.torralin.home.account.subscribe.free

import android.content.Intent
import android.os.Bundle
import android.view.View

import app.touch.DebouncedClickListener

import com.aleyn.router.LRouter
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.ActivityFreeIntroduce1Binding
import com.draratec.torralin.strings.R
import com.gyf.immersionbar.ImmersionBar

import ext.orZero

import appcontext.AppContextHolder
import util.StringResolver

class FreeIntroduce1Activity : BaseViewModelActivity<ActivityFreeIntroduce1Binding, FreeIntroduceViewModel>() {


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
        // The source key is added only when the extra is present, so without it the event carries
        // just the class.
        val map = mutableMapOf<String, String>()
            .apply { put("class", "1") }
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
                LRouter.build("/answerai/FreeIntroduce2")
                    .withString("source", viewModel.introduceText)
                    .navigation(AppContextHolder.getContext())
                // Finishing after navigation keeps this step off the back stack, so backing out of
                // the second screen does not return here.
                finish()
            }
        })

    }

    override fun initView() {
        launchWithOwner {
            val state = FreeIntroduceState.instance
            // Clearing the cache forces a network fetch here. The promo check below then reuses
            // the cached response instead of fetching again, unless this fetch returned nothing.
            state.cachedData = null
            val plans = state.fetchSubscriptionData()
            val days = plans?.trialDays.orZero()
            val isBackToSchool = state.checkBackToSchoolPromo()
            // The trial-days label needs both an active back-to-school promo and a positive day
            // count. For example, 7 days with the promo gives the days text, and 7 days without
            // the promo falls back to the generic get label.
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
