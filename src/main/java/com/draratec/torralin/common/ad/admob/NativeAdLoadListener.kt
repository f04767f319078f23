/*
 * Adds each loaded native ad to the provider's list and signals success once the provider's
 * AdLoader has stopped loading.
 */
package com.draratec.torralin.common.ad.admob

import com.google.android.gms.ads.nativead.NativeAd

/**
 * AdMob 原生广告加载监听
 */
class NativeAdLoadListener(val provider: NativeAdProvider) :

    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        provider.nativeAds.add(nativeAd)
        provider.adLoader?.let { adLoader ->
            if (!adLoader.isLoading) {
                provider.loadCallback?.invoke(true, nativeAd.responseInfo)
            }
        }
    }
}
