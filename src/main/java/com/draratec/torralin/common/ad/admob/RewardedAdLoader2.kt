/*
 * Loads and shows an AdMob rewarded ad for one ad unit and reports load outcomes to AdInfoStat
 * under AdType.AP_REWARD. A successful load stores the ad in rewardedAd, attaches a
 * RewardedFullScreenCallback and then signals loadCallback with true. A failure signals it with
 * false. rewardEarned records whether the user earned the reward during the current show, and the
 * attached callback hands it to dismissCallback when the ad closes.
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
import ad.AdContext
import ad.AdLoader2
import logging.AppLogger as Logger

class RewardedAdLoader2(adContext: AdContext, val unitID: String) : AdLoader2(adContext) {
    var rewardedAd: RewardedAd? = null
    /**
     * Reset to false by each load and set true only by the reward listener in show. For example, a
     * user who closes the ad before any reward is granted leaves it false, so dismissal passes
     * false.
     */
    var rewardEarned = false
    override fun createLoadCallback(): Any {
        return object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                AdInfoStat.reportAdInfo(
                    AdEvent.AD_LOAD_FAIL,
                    unitID,
                    AdType.AP_REWARD,
                    adError.code,
                    adError.responseInfo?.mediationAdapterClassName,
                    adError.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                )
                loadCallback?.invoke(false, adError.responseInfo)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                AdInfoStat.reportAdInfo(
                    AdEvent.AD_LOAD_SUCCESS,
                    unitID,
                    AdType.AP_REWARD,
                    null,
                    ad.responseInfo?.mediationAdapterClassName,
                    rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                )
                Logger.tag("AdStat")
                // Kotlin's toString on a null adapter name yields the text "null" rather than
                // throwing.
                Logger.log(rewardedAd?.responseInfo?.mediationAdapterClassName.toString())
                ad.fullScreenContentCallback = RewardedFullScreenCallback(this@RewardedAdLoader2)
                loadCallback?.invoke(true, ad.responseInfo)
            }

        }
    }

    override fun load(context: Activity) {
        // Cleared before each request so that a reward from the previous ad cannot carry over to
        // the next show.
        rewardEarned = false
        val adRequest = AdRequest.Builder().build()
        // Unlike the app-open loader, this request runs on the calling thread. The cast needs
        // listener to hold a RewardedAdLoadCallback.
        RewardedAd.load(
            context, unitID, adRequest, listener.value as RewardedAdLoadCallback
        )
    }

    override fun show(activity: Activity) {
        rewardedAd?.show(activity) { rewardEarned = true }
    }
}
