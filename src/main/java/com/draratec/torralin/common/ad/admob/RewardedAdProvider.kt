/*
 * Loads and shows an AdMob rewarded ad and tracks whether the user earned its reward. load clears
 * the rewarded flag and starts an asynchronous request with the callback from createLoadCallback.
 * That callback reports load success or failure to AdInfoStat and then to loadCallback. On success
 * it stores the ad and attaches a RewardedAdCallback, which later reads rewardedAd and rewarded.
 * show does nothing until a load has succeeded.
 */
package com.draratec.torralin.common.ad.admob

import android.app.Activity
import com.draratec.torralin.common.stat.AdEvent
import com.draratec.torralin.common.stat.AdInfoStat
import com.draratec.torralin.common.stat.AdType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import logging.AppLogger
import ad.AdContext
import ad.AdLoader2

/**
 * AdMob 激励广告加载器
 */
class RewardedAdProvider(
    adContext: AdContext,
    val unitId: String,
) : AdLoader2(adContext) {

    var rewardedAd: RewardedAd? = null
    /**
     * Reset by load, set by the reward listener in show, and read on dismissal by
     * RewardedAdCallback.
     */
    var rewarded = false

    override fun load(activity: Activity) {
        rewarded = false
        val adRequest = AdRequest.Builder().build()
        // The cast expects the listener to hold a RewardedAdLoadCallback, which is the type
        // createLoadCallback returns here.
        RewardedAd.load(activity, unitId, adRequest, listener.value as RewardedAdLoadCallback)
    }

    override fun show(activity: Activity) {
        // 用户获得奖励后标记
        rewardedAd?.show(activity) { rewarded = true }
    }

    override fun createLoadCallback(): Any {
        return object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                AdInfoStat.reportAdInfo(
                    AdEvent.AD_LOAD_FAIL,
                    unitId,
                    AdType.REWARD,
                    adError.code,
                    adError.responseInfo?.mediationAdapterClassName,
                    adError.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                )
                loadCallback?.invoke(false, adError.responseInfo)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                // Stored before reporting, so the ad source name read through rewardedAd below
                // comes from this ad.
                rewardedAd = ad
                AdInfoStat.reportAdInfo(
                    AdEvent.AD_LOAD_SUCCESS,
                    unitId,
                    AdType.REWARD,
                    null,
                    ad.responseInfo?.mediationAdapterClassName,
                    rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                )
                AppLogger.tag("AdStat")
                AppLogger.log("${ad.responseInfo?.mediationAdapterClassName}")
                // Attached before loadCallback runs, so a caller that shows the ad straight from
                // that callback still gets click and show reporting.
                ad.fullScreenContentCallback = RewardedAdCallback(this@RewardedAdProvider)
                loadCallback?.invoke(true, ad.responseInfo)
            }
        }
    }
}
