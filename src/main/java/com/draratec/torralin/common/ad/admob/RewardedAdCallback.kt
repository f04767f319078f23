/*
 * Handles full-screen events of a loaded rewarded ad. Click, show success and show failure are
 * each reported to AdInfoStat with the unit id, the reward ad type, and the mediation adapter and
 * ad source names from the provider's current ad. Dismissal passes the provider's rewarded flag to
 * its dismiss callback.
 */
package com.draratec.torralin.common.ad.admob

import com.draratec.torralin.common.stat.AdEvent
import com.draratec.torralin.common.stat.AdInfoStat
import com.draratec.torralin.common.stat.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * AdMob 激励广告回调转发
 */
class RewardedAdCallback(
    val provider: RewardedAdProvider,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        AdInfoStat.reportAdInfo(
            AdEvent.CLICK,
            provider.unitId,
            AdType.REWARD,
            null,
            provider.rewardedAd?.responseInfo?.mediationAdapterClassName,
            provider.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // rewarded is true here only if the reward listener given in RewardedAdProvider.show ran
        // during this showing, because load resets it to false.
        provider.dismissCallback?.invoke(provider.rewarded)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AdInfoStat.reportAdInfo(
            AdEvent.SHOW_FAIL,
            provider.unitId,
            AdType.REWARD,
            adError.code,
            provider.rewardedAd?.responseInfo?.mediationAdapterClassName,
            provider.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdInfoStat.reportAdInfo(
            AdEvent.SHOW_SUCCESS,
            provider.unitId,
            AdType.REWARD,
            null,
            provider.rewardedAd?.responseInfo?.mediationAdapterClassName,
            provider.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
        )
    }
}
