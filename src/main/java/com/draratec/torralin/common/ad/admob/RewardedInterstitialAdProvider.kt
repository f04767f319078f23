/*
 * Loads and shows an AdMob rewarded interstitial ad in the same way as the rewarded provider, but
 * without stat reporting. load clears rewarded and starts the request. The load callback either
 * stores the ad, attaches an AdDismissWatcher and reports true with the response info, or reports
 * false on failure. show sets rewarded when the reward listener fires.
 */
package com.draratec.torralin.common.ad.admob

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import ad.AdContext
import ad.AdLoader2

/**
 * AdMob 激励插屏广告加载器
 */
class RewardedInterstitialAdProvider(
    adContext: AdContext,
    val unitId: String,
) : AdLoader2(adContext) {

    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * False after every load, and becomes true only when the user earns the reward during show.
     */
    var rewarded = false

    override fun load(activity: Activity) {
        rewarded = false
        val adRequest = AdRequest.Builder().build()
        // The cast expects the listener to hold a RewardedInterstitialAdLoadCallback, which is the
        // type createLoadCallback returns here.
        RewardedInterstitialAd.load(activity, unitId, adRequest, listener.value as RewardedInterstitialAdLoadCallback)
    }

    override fun show(activity: Activity) {
        // 用户获得奖励后标记
        rewardedInterstitialAd?.show(activity) { rewarded = true }
    }

    override fun createLoadCallback(): Any {
        return object : RewardedInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                loadCallback?.invoke(false, adError.responseInfo)
            }

            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                rewardedInterstitialAd = ad
                ad.fullScreenContentCallback = AdDismissWatcher(this@RewardedInterstitialAdProvider)
                loadCallback?.invoke(true, ad.responseInfo)
            }
        }
    }
}
