/*
 * Loads and shows an AdMob app-open ad for one ad unit and reports each load outcome to
 * AdInfoStat. On success the load callback stores the ad, attaches an AppOpenFullScreenCallback
 * and only then signals loadCallback with true. A failure signals it with false. show displays the
 * stored ad, and the attached callback reports the display events that follow.
 */
package com.draratec.torralin.common.ad.admob

import android.app.Activity
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.stat.AdEvent
import com.draratec.torralin.common.stat.AdInfoStat
import com.draratec.torralin.common.stat.AdType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.Dispatchers
import ad.AdContext
import ad.AdLoader2

class AppOpenAdLoader(adContext: AdContext, val unitID: String) : AdLoader2(adContext) {
    /**
     * Holds the most recently loaded ad and stays null until the first successful load, so show
     * does nothing before then.
     */
    var appOpenAd: AppOpenAd? = null
    override fun createLoadCallback(): Any {
        return object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // A failure reports the SDK error code, plus adapter and source names from the
                // error's response info, either of which may be null.
                AdInfoStat.reportAdInfo(
                    AdEvent.AD_LOAD_FAIL,
                    unitID,
                    AdType.OPEN,
                    adError.code,
                    adError.responseInfo?.mediationAdapterClassName,
                    adError.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                )
                loadCallback?.invoke(false, adError.responseInfo)
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                AdInfoStat.reportAdInfo(
                    AdEvent.AD_LOAD_SUCCESS,
                    unitID,
                    AdType.OPEN,
                    null,
                    ad.responseInfo?.mediationAdapterClassName,
                    appOpenAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                )
                // Attached before loadCallback runs, so a show started from inside that callback
                // already reports through it.
                ad.fullScreenContentCallback = AppOpenFullScreenCallback(this@AppOpenAdLoader)
                loadCallback?.invoke(true, ad.responseInfo)
            }
        }
    }

    override fun load(context: Activity) {
        // The app-open ad is requested on the main dispatcher.
        launchOnAppScope(Dispatchers.Main) {
            val request = AdRequest.Builder().build()
            // The cast succeeds only when listener holds an AppOpenAd.AppOpenAdLoadCallback, such
            // as the object createLoadCallback builds.
            AppOpenAd.load(
                context, unitID, request, listener.value as AppOpenAd.AppOpenAdLoadCallback
            )
        }
    }


    override fun show(activity: Activity) {
        appOpenAd?.show(activity)
    }
}
