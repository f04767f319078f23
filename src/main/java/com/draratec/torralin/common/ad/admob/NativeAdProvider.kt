/*
 * Requests one or more AdMob native ads for a unit id. The NativeAdLoadListener from
 * createLoadCallback collects the results into nativeAds, and NativeAdEventListener reports
 * failures.
 */
package com.draratec.torralin.common.ad.admob

import android.app.Activity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import ad.AdContext
import ad.AdLoader2

/**
 * AdMob 原生广告加载器
 */
class NativeAdProvider(
    adContext: AdContext,
    val unitId: String,
    val adCount: Int,
    val adOptions: NativeAdOptions?
) : AdLoader2(adContext) {
    /**
     * Filled by NativeAdLoadListener as each ad arrives, so it holds every ad delivered by the
     * loads.
     */
    val nativeAds = arrayListOf<NativeAd>()
    /**
     * Kept so NativeAdLoadListener can check isLoading, and replaced on every call to load.
     */
    var adLoader: AdLoader? = null

    override fun load(activity: Activity) {
        adLoader = AdLoader.Builder(activity, unitId)
            .forNativeAd(listener.value as NativeAd.OnNativeAdLoadedListener)
            .withAdListener(NativeAdEventListener(this))
            .withNativeAdOptions(
                adOptions ?: NativeAdOptions.Builder()
                    .build()
            )
            .build()
        val adRequest = AdRequest.Builder().build()
        // A count above one uses loadAds for a batch, so adCount 3 asks for three ads. A count of
        // 1, 0 or less falls back to a single loadAd.
        if (adCount > 1) {
            adLoader?.loadAds(adRequest, adCount)
        } else {
            adLoader?.loadAd(adRequest)
        }
    }

    override fun show(activity: Activity) {

    }

    override fun createLoadCallback(): Any {
        return NativeAdLoadListener(this)
    }
}
