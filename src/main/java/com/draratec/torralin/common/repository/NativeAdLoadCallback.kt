/*
 * Handles the result of one native ad load attempt for an AdContext, where units are tried in
 * index order. On failure, it asks AdRepository.loadAdForConfig to try the next unit, using the
 * same activity, position, options and final onResult. Otherwise, on success or when no unit is
 * left, it reports through onResult with the ad held in elementRef.
 */
package com.draratec.torralin.common.repository

import android.app.Activity
import ad.AdContext
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.jvm.internal.Ref
import logging.AppLogger

class NativeAdLoadCallback(
    val adUnit: AdContext,
    val unitIndex: Int,
    val activity: Activity,
    val adPosition: Int,
    val adOptions: NativeAdOptions?,
    val onResult: (isSuccessful: Boolean, nativeAd: Any?, responseInfo: Any?) -> Unit,
    val elementRef: Ref.ObjectRef<Any?>,
    ) : ((Boolean, Any?) -> Unit) {
        override fun invoke(isSuccessful: Boolean, responseInfo: Any?) {
            val adName = adUnit.placement
            AppLogger.d(
                "onAdLoaded, $adName isSuccessful = $isSuccessful, " +
                        "unitIDIndex = $unitIndex" + "responseInfo = $responseInfo"
            )

            // On failure, retry with the next unit ID if one is available
            val nextIndex = unitIndex + 1
            // For example, a failure at index 0 with unit 1 available reloads at index 1. A
            // failure when isUnitAvailable(nextIndex) is false reports false to onResult.
            if (!isSuccessful && adUnit.isUnitAvailable(nextIndex)) {
                AdRepository.loadAdForConfig(
                    activity,
                    adUnit,
                    nextIndex,
                    adPosition,
                    adOptions,
                    onResult
                )
            } else {
                onResult(isSuccessful, elementRef.element, responseInfo)
            }
        }
    }
