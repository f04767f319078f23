// Stand-in for Google Mobile Ads rewarded interstitial ads (not served): every load reports no fill.
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.NoFill
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedInterstitialAd : FullScreenAd() {
    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        // Ignores context, unit id and request; the real SDK requests an ad for them.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedInterstitialAdLoadCallback) = NoFill.load(callback)
    }
}

abstract class RewardedInterstitialAdLoadCallback : AdLoadCallback<RewardedInterstitialAd>()
