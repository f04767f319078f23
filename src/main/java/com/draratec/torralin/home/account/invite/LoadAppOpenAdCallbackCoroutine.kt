/*
 * Handles an app-open ad load result: on success marks the model initialized, shows the ad and
 * sets skipAdState on dismissal; otherwise skips the ad.
 */
package com.draratec.torralin.home.account.invite

import android.app.Activity
import ad.LoadedAdResult

fun loadAppOpenAdCallbackCoroutine(loadedAdResult: LoadedAdResult, model: AppOpenAdViewModel, activity: Activity) {
    if (loadedAdResult.success) {
        model.initialized = true
        loadedAdResult.adLoader?.dismissCallback = { model.skipAdState.value = true }
        loadedAdResult.adLoader?.show(activity)
    } else {
        model.skipAppOpenAd()
    }
}
