/*
 * Passes native ad load failures from the AdLoader's ad listener to the provider's load callback
 * as false, along with the response info.
 */
package com.draratec.torralin.common.ad.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdEventListener(val provider: NativeAdProvider) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        provider.loadCallback?.invoke(false, adError.responseInfo)
    }
}
