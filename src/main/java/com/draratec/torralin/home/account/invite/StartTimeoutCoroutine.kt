/*
 * Polls every 100 ms until the model is initialized, for up to splashAdTimeout seconds (default 4,
 * giving 40 polls), then skips the ad if it is still uninitialized.
 */
package com.draratec.torralin.home.account.invite

import com.draratec.torralin.common.config.ConfigManager
import kotlinx.coroutines.delay

suspend fun startTimeoutCoroutine(model: AppOpenAdViewModel) {
    model.adShown = true
    val adConfig = ConfigManager.getCachedConfig().adConfig
    val timeoutSeconds = adConfig?.splashAdTimeout ?: 4
    val stepMillis = 100L
    var elapsedMillis = 0L
    val timeoutMillis = timeoutSeconds.times(1000L)

    while (!model.initialized && model.adShown) {
        delay(stepMillis)
        elapsedMillis += stepMillis
        if (elapsedMillis >= timeoutMillis) {
            model.adShown = false
        }
    }

    // If adShown is cleared elsewhere, the loop ends early and elapsed stays below the timeout, so
    // nothing is skipped.
    if (elapsedMillis >= timeoutMillis && !model.initialized) {
        model.skipAppOpenAd()
    }
}
