/*
 * Loads and shows one AdMob rewarded ad for the given unit ID and reports load outcomes to
 * AdInfoStat. load clears rewardEarned and starts the request. On success the callback stores the
 * ad, attaches a RewardedShowCallback and reports true to loadCallback; on failure it reports
 * false. show does nothing until a load has succeeded, and its reward listener sets rewardEarned
 * for the dismissal.
 */
package com.draratec.torralin.common.ad.admob

import android.app.Activity
import com.draratec.torralin.common.stat.AdEvent
import com.draratec.torralin.common.stat.AdType
import com.draratec.torralin.common.stat.AdInfoStat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ad.AdContext
import ad.AdLoader2

class RewardedAdLoader3(adContext: AdContext,val unitID:String) : AdLoader2(adContext) {

    /**
     * Set by onAdLoaded; RewardedShowCallback reads it for the adapter and source names it
     * reports.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * Cleared by each load and set by the reward listener in show; its value at dismissal goes to
     * dismissCallback.
     */
    var rewardEarned = false
    override fun createLoadCallback(): Any {
        return object : RewardedAdLoadCallback() {

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                AdInfoStat.reportAdInfo(
                    AdEvent.AD_LOAD_FAIL,
                    unitID,
                    AdType.SIGN_IN,
                    loadAdError.code,
                    loadAdError.responseInfo?.mediationAdapterClassName,
                    loadAdError.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                )

                loadCallback?.invoke(false, loadAdError.responseInfo)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad

                AdInfoStat.reportAdInfo(
                    AdEvent.AD_LOAD_SUCCESS,
                    unitID,
                    AdType.SIGN_IN,
                    null,
                    ad.responseInfo?.mediationAdapterClassName,
                    rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                )
                ad.fullScreenContentCallback = RewardedShowCallback(this@RewardedAdLoader3)

                loadCallback?.invoke(true, ad.responseInfo)
            }
        }
    }

    override fun load(context: Activity) {
        rewardEarned = false
        val request = AdRequest.Builder().build()
        // The cast needs listener's value to be a RewardedAdLoadCallback, such as the object
        // createLoadCallback returns.
        RewardedAd.load(
            context,
            unitID,
            request,
            listener.value as RewardedAdLoadCallback
        )
    }

    override fun show(activity: Activity) {

        rewardedAd?.show(activity) {
            rewardEarned = true
        }
    }
}
