package com.draratec.torralin.common.repository

import com.draratec.torralin.common.ad.LoadedAd

class PreloadAdCallback(
    val isApUsage: Boolean
): (LoadedAd) -> Unit {

    override fun invoke(loadedAdResult: LoadedAd) {

        if (loadedAdResult.success) {
            S9.a_2.a.v("AdPreloadManager")
            S9.a_2.a.a("preload success")
            if (isApUsage) {
                AdPreloadManager.preloadedApUsageAd = loadedAdResult
            } else {
                AdPreloadManager.preloadedEarnEnergyAd = loadedAdResult
            }
        }

        // The loading flag is cleared whether or not the load succeeded, so a later preloadAd call
        // can retry.
        if (isApUsage) {
            AdPreloadManager.apUsageLoading.set(false)
        } else {
            AdPreloadManager.earnEnergyLoading.set(false)
        }
    }
}
