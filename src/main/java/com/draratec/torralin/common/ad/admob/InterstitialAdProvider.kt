/*
 * Loads one AdMob interstitial ad for a unit id and shows it on request. load builds a fresh
 * request and passes the SDK the callback made by createLoadCallback. On success that callback
 * stores the ad, attaches an AdDismissForwarder and reports true with the response info. On
 * failure it reports false.
 */
package com.draratec.torralin.common.ad.admob

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ad.AdContext
import ad.AdLoader2

/**
 * AdMob 插屏广告加载器
 */
class InterstitialAdProvider(
    adContext: AdContext,
    val unitId: String,
) : AdLoader2(adContext) {

    /**
     * Set only in onAdLoaded and null until the first load succeeds, so calling show before then
     * does nothing.
     */
    var interstitialAd: InterstitialAd? = null

    override fun load(activity: Activity) {
        val adRequest = AdRequest.Builder().build()
        // The cast expects the listener to hold an InterstitialAdLoadCallback, which is the type
        // createLoadCallback returns here.
        InterstitialAd.load(activity, unitId, adRequest, listener.value as InterstitialAdLoadCallback)
    }

    override fun show(activity: Activity) {
        interstitialAd?.show(activity)
    }

    override fun createLoadCallback(): Any {
        return object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                loadCallback?.invoke(false, adError.responseInfo)
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                ad.fullScreenContentCallback = AdDismissForwarder(this@InterstitialAdProvider)
                loadCallback?.invoke(true, ad.responseInfo)
            }
        }
    }
}
