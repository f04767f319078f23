// Stand-in for Google Mobile Ads rewarded ads (not served): every load reports no fill.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.NoFill
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedAd : FullScreenAd() {
    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        // Ignores context, unit id and request; the real SDK requests an ad for them.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) = NoFill.load(callback)
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

interface RewardItem {
    val amount: Int
    val type: String
}
