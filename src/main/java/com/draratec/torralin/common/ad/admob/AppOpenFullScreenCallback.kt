/*
 * Receives full-screen events for an ad loaded by AppOpenAdLoader and turns them into AdInfoStat
 * reports tagged AdType.OPEN. Each report reads unitID and appOpenAd from the loader when the
 * event arrives, so the adapter and source names come from whichever ad the loader holds at that
 * moment. Dismissal is the only event passed back, through the loader's dismissCallback.
 */
package com.draratec.torralin.common.ad.admob

import com.draratec.torralin.common.stat.AdEvent
import com.draratec.torralin.common.stat.AdInfoStat
import com.draratec.torralin.common.stat.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(val loader: AppOpenAdLoader) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdInfoStat.reportAdInfo(
            AdEvent.CLICK,
            loader.unitID,
            AdType.OPEN,
            null,
            loader.appOpenAd?.responseInfo?.mediationAdapterClassName,
            loader.appOpenAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // Always passes true; only the rewarded callback passes a value that depends on what the
        // user did.
        loader.dismissCallback?.invoke(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // A show failure is reported with its error code but does not call dismissCallback.
        AdInfoStat.reportAdInfo(
            AdEvent.SHOW_FAIL,
            loader.unitID,
            AdType.OPEN,
            adError.code,
            loader.appOpenAd?.responseInfo?.mediationAdapterClassName,
            loader.appOpenAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdInfoStat.reportAdInfo(
            AdEvent.SHOW_SUCCESS,
            loader.unitID,
            AdType.OPEN,
            null,
            loader.appOpenAd?.responseInfo?.mediationAdapterClassName,
            loader.appOpenAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }

}
