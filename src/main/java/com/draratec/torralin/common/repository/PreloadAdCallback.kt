/*
 * Receives a rewarded preload result and, only on success, stores it in the AdPreloadManager slot
 * chosen by isApUsage.
 */
package com.draratec.torralin.common.repository

import ad.LoadedAdResult as LoadedAd
import logging.AppLogger

class PreloadAdCallback(
    val isApUsage: Boolean
): (LoadedAd) -> Unit {

    override fun invoke(loadedAdResult: LoadedAd) {

        if (loadedAdResult.success) {
            AppLogger.v("AdPreloadManager")
            AppLogger.d("preload success")
            if (isApUsage) {
                AdPreloadManager.preloadedApUsageAd = loadedAdResult
            } else {
                AdPreloadManager.preloadedEarnEnergyAd = loadedAdResult
            }
        }

        // The loading flag is cleared whether the load succeeded or not, so a failed load lets a
        // later preloadAd call try again.
        if (isApUsage) {
            AdPreloadManager.apUsageLoading.set(false)
        } else {
            AdPreloadManager.earnEnergyLoading.set(false)
        }
    }
}
