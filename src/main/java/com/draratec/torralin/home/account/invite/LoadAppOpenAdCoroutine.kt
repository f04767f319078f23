/*
 * Decides what to show on app open: a creative from the cached ad config, handed to the model, or
 * else a loaded app-open ad. A creative is chosen only when the banned group id is below the
 * config's group id, the show interval has passed and the daily cap is not reached. Indices in a
 * comma-separated ban list are skipped, wrapping around the list. A newer group id resets the
 * shared ConfigManager rotation index and ban list. With no creative, or for a DeeplinkActivity,
 * the ad loads only if a splash promo item with optionId 1 exists and the user is not VIP.
 */
package com.draratec.torralin.home.account.invite

import android.app.Activity
import ad.config.model.Creative
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import logging.AppLogger
import app.ui2.unboxLongOrZero

fun loadAppOpenAdCoroutine(activity: Activity, model: AppOpenAdViewModel) {
    // Deeplink launches never get a config creative and always take the ad path below.
    val typeTag = activity is DeeplinkActivity
    var found1: Creative? = null
    val adConf = ConfigManager.getCachedConfig().adConf

    if (adConf != null && !adConf.creatives.isNullOrEmpty()) {
        val groupId = adConf.groupId.unboxLongOrZero()
        // A newer group restarts rotation: the index goes back to 0 and the ban list is cleared.
        if (groupId > ConfigManager.currentAdGroupId) {
            ConfigManager.currentAdGroupId = ConfigManager.getCachedConfig().adConf?.groupId.unboxLongOrZero()
            ConfigManager.interAdIndex = 0
            ConfigManager.banAdIndex = ""
        }

        val banAdGroupId = ConfigManager.banAdGroupId.toLong()
        // If the banned group id is equal to or above the config's group id, found1 stays null.
        if (banAdGroupId < ConfigManager.getCachedConfig().adConf?.groupId.unboxLongOrZero() &&
            ConfigManager.getCachedConfig().adConf != null
        ) {
            val frequency = ConfigManager.getCachedConfig().adConf?.frequency
            // The interval is in seconds, which is why it is multiplied by 1000 before being
            // compared with milliseconds below.
            val interval = frequency?.interval.unboxLongOrZero()
            val maxPerDay = frequency?.maxPerDay.unboxLongOrZero()

            AppLogger.v("ConfigManager")
            AppLogger.d("interalAdShowTime = ${ConfigManager.interalAdShowTime2} ; interval=$interval interalAdMaxPreDay=${ConfigManager.interalAdMaxPreDay} maxPerDay=$maxPerDay")

            // A show time of 0 means no creative has been shown yet; otherwise, for example,
            // interval 30 needs more than 30,000 ms since the last show.
            if (
                ConfigManager.interalAdShowTime2 == 0L ||
                (System.currentTimeMillis() - ConfigManager.interalAdShowTime2) > interval * 1000
            ) {
                // A maxPerDay of 0 or less turns the daily cap off.
                if (maxPerDay <= 0L || ConfigManager.interalAdMaxPreDay < maxPerDay) {
                    val creativesList = ConfigManager.getCachedConfig().adConf?.creatives ?: emptyList()
                    // An index past the end, for example after the list shrank, wraps back to 0.
                    if (ConfigManager.interAdIndex >= creativesList.size) {
                        ConfigManager.interAdIndex = 0
                    }

                    val splitList = (ConfigManager.banAdIndex ?: "").split(",")

                    // Skip banned creative indices, wrapping around to the start of the list.
                    found1 = if (splitList.contains(ConfigManager.interAdIndex.toString())) {
                        var selected: Creative? = null
                        // Example: with 5 creatives, index 2 and ban list "2,3", this loop picks
                        // index 4; if 2, 3 and 4 were all banned, the loop below tries 0 and then
                        // 1.
                        for (index in ConfigManager.interAdIndex until creativesList.size) {
                            if (!splitList.contains(index.toString())) {
                                selected = creativesList[index]
                                break
                            }
                        }

                        if (selected == null) {
                            for (index in 0 until ConfigManager.interAdIndex) {
                                if (!splitList.contains(index.toString())) {
                                    selected = creativesList[index]
                                    break
                                }
                            }
                        }

                        // If every index is banned, selected stays null and the code falls through
                        // to the ad path.
                        selected
                    } else {
                        creativesList.getOrNull(ConfigManager.interAdIndex)
                    }
                } else {
                    found1 = null
                }
            } else {
                found1 = null
            }
        }
    }

    if (found1 != null && !typeTag) {
        AnalyticsReporter.logEvent(
            "ad_subscribe_info", mapOf(
                "url" to found1!!.background.image,
                "action" to "1",
                "user_type" to UserInfoUtils.getCurrentUser().getReportUserType()
            )
        )
        // initialized must be set so the polling loop in startTimeoutCoroutine ends without
        // skipping.
        model.initialized = true
        model.pendingAction.sendValue(found1!!)
    } else {
        val pluginItems = ConfigManager.getConfigItems(ConfigManager.getCachedConfig())
        // Only a US or non-US splash promo item with optionId 1 turns the app-open ad on.
        val found2 = pluginItems.firstOrNull { promoItem ->
            (promoItem.name == PromoPluginType.SPLASH_AD_US.value || promoItem.name == PromoPluginType.SPLASH_AD_NON_US.value) &&
                promoItem.optionId == 1L
        }
        val showAd = found2 != null
        AppLogger.v("ad_info")
        AppLogger.d("showAppOpenAd=$showAd")
        if (!showAd) {
            model.skipAppOpenAd()
        } else if (UserInfoUtils.isCurrentUserVip()) {
            model.skipAppOpenAd()
        } else {
            val actionName = "app_open"
            AdRepository.loadAd(
                activity,
                actionName,
                ActionCallback(model, activity)
            )
        }
    }
}
