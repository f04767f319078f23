/*
 * Receives full-screen events for the ad loaded by a RewardedAdLoader3. It reports clicks, show
 * failures and successful shows to AdInfoStat with the loader's unit ID and the loaded ad's
 * mediation adapter and ad source names. Dismissal is not reported; it passes the loader's
 * rewardEarned flag to dismissCallback instead.
 */
package com.draratec.torralin.common.ad.admob

import com.draratec.torralin.common.stat.AdEvent
import com.draratec.torralin.common.stat.AdType
import com.draratec.torralin.common.stat.AdInfoStat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedShowCallback(val loader:RewardedAdLoader3)  : FullScreenContentCallback(){
    override fun onAdClicked() {
        super.onAdClicked()
        AdInfoStat.reportAdInfo(
            AdEvent.CLICK,
            loader.unitID,
            AdType.SIGN_IN,
            null,
            loader.rewardedAd?.responseInfo?.mediationAdapterClassName,
            loader.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // rewardEarned is read only now, after the reward listener in show has had its chance to
        // set it, so closing the ad without earning passes false.
        loader.dismissCallback?.invoke(loader.rewardEarned)
    }

    /**
     * A failed show reports the error code but does not call dismissCallback, so that callback
     * does not run for this ad.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AdInfoStat.reportAdInfo(
            AdEvent.SHOW_FAIL,
            loader.unitID,
            AdType.SIGN_IN,
            adError.code,
            loader.rewardedAd?.responseInfo?.mediationAdapterClassName,
            loader.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdInfoStat.reportAdInfo(
            AdEvent.SHOW_SUCCESS,
            loader.unitID,
            AdType.SIGN_IN,
            null,
            loader.rewardedAd?.responseInfo?.mediationAdapterClassName,
            loader.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }
}
