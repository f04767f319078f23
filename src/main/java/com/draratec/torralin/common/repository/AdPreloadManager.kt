/*
 * Keeps at most one preloaded rewarded ad for each of two placements, earn-energy and AP-usage,
 * with an AtomicBoolean per placement marking a load in flight. preloadAd starts a load only when
 * config enables preloading, no ad is cached and no load is running. PreloadAdCallback later fills
 * the matching slot and clears the flag.
 */
package com.draratec.torralin.common.repository

import android.app.Activity
import ad.LoadedAdResult as LoadedAd
import logging.AppLogger
import com.draratec.torralin.common.config.ConfigManager
import java.util.concurrent.atomic.AtomicBoolean

object AdPreloadManager {
    var preloadedEarnEnergyAd: LoadedAd? = null
    var preloadedApUsageAd: LoadedAd? = null
    val earnEnergyLoading = AtomicBoolean(false)
    val apUsageLoading = AtomicBoolean(false)

    fun preloadAd(activity: Activity, isApUsage: Boolean) {
        // Returns without doing anything when the cached config has no rewardedAds section; a null
        // rewardedPreload is treated like false.
        val rewardAdLoadStrategy = ConfigManager.cachedConfig.rewardedAds ?: return
        if (rewardAdLoadStrategy.rewardedPreload == true) {
            val ad = if (isApUsage) preloadedApUsageAd else preloadedEarnEnergyAd
            val loading = if (isApUsage) apUsageLoading else earnEnergyLoading
            if (ad == null) {
                if (!loading.get()) {
                    // The flag is set before loadAd is called, so a later call made while this
                    // load is still running goes to the "has preload" log instead of starting a
                    // second load.
                    loading.set(true)

                    AdRepository.loadAd(
                        activity,
                        if (isApUsage) {
                            "reward_ap_usage"
                        } else {
                            "reward_earn_energy"
                        },
                        PreloadAdCallback(
                            isApUsage
                        )
                    )
                    return
                }
            }
            // Reached when an ad is already cached or a load is still in progress
            AppLogger.v("AdPreloadManager")
            AppLogger.d("has preload")
        }
    }

}
