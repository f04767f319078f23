package com.draratec.torralin.common.repository

import ad.AdContext
import ad.AdLoader2
import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.jvm.internal.Ref

/**
 * The load callback of one ad unit's loader. A unit that fails hands the load on to the next unit of
 * the placement; a unit that loads, or the last unit's failure, is reported through [onResult] as
 * (loaded, the loader, the SDK's response info).
 */
class AdLoadCallback(
    val adContext: AdContext,
    val unitIDIndex: Int,
    val activity: Activity,
    val adPosition: Int,
    val nativeAdOptions: NativeAdOptions?,
    val onResult: Function3<*, *, *, *>,
    val loaderRef: Ref.ObjectRef<AdLoader2?>,
) : (Boolean, Any?) -> Unit {
    override fun invoke(loaded: Boolean, responseInfo: Any?) {
        if (!loaded && adContext.isUnitAvailable(unitIDIndex + 1)) {
            AdRepository.loadAdForConfig(activity, adContext, unitIDIndex + 1, adPosition, nativeAdOptions, onResult)
            return
        }
        @Suppress("UNCHECKED_CAST")
        (onResult as (Boolean, AdLoader2?, Any?) -> Unit).invoke(loaded, loaderRef.element, responseInfo)
    }
}
