/*
 * Receives full-screen events for an ad loaded by RewardedAdLoader2 and reports clicks, show
 * failures and successful shows to AdInfoStat under AdType.AP_REWARD. Each report reads unitID and
 * rewardedAd from the loader when the event arrives. On dismissal it hands the loader's
 * rewardEarned flag to dismissCallback, so the caller learns whether the reward was earned.
 */
package com.draratec.torralin.common.ad.admob

import com.draratec.torralin.common.stat.AdEvent
import com.draratec.torralin.common.stat.AdInfoStat
import com.draratec.torralin.common.stat.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedFullScreenCallback(val loader: RewardedAdLoader2) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdInfoStat.reportAdInfo(
            AdEvent.CLICK,
            loader.unitID,
            AdType.AP_REWARD,
            null,
            loader.rewardedAd?.responseInfo?.mediationAdapterClassName,
            loader.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // Reads the flag set by the reward listener in RewardedAdLoader2.show. The flag is false
        // if no reward was granted since the last load.
        loader.dismissCallback?.invoke(loader.rewardEarned)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Reported with the error code only; dismissCallback is not called on this path.
        AdInfoStat.reportAdInfo(
            AdEvent.SHOW_FAIL,
            loader.unitID,
            AdType.AP_REWARD,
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
            AdType.AP_REWARD,
            null,
            loader.rewardedAd?.responseInfo?.mediationAdapterClassName,
            loader.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )

    }
}
