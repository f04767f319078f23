// Stand-in for Google Mobile Ads (not served): initializes with no adapters, every load reports no fill, so no ad is ever shown.
package com.google.android.gms.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.rewarded.RewardItem
import java.security.MessageDigest

object MobileAds {
    private var configuration = RequestConfiguration(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED, emptyList())

    /** No mediation adapter is here, so the status names none. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        NoFill.post { listener.onInitializationComplete(InitializationStatus(emptyMap())) }
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = configuration

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        this.configuration = configuration
    }

    /** There is no inspector to open here. */
    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) {
        NoFill.post { listener.onAdInspectorClosed(AdInspectorError(AdInspectorError.ERROR_CODE_FAILED_TO_LOAD, "Ad inspector is not available.")) }
    }
}

class RequestConfiguration(val tagForChildDirectedTreatment: Int, val testDeviceIds: List<String>) {
    fun toBuilder() = Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment).setTestDeviceIds(testDeviceIds)

    class Builder {
        private var tag = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
        private var ids: List<String> = emptyList()
        fun setTagForChildDirectedTreatment(tag: Int) = apply { this.tag = tag }
        fun setTestDeviceIds(ids: List<String>?) = apply { this.ids = ids.orEmpty() }
        fun build() = RequestConfiguration(tag, ids)
    }

    companion object {
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1
    }
}

class AdRequest private constructor() {
    /** A device is a test device when its id (MD5 of ANDROID_ID, upper case) is in the request configuration. */
    @SuppressLint("HardwareIds")
    fun isTestDevice(context: Context): Boolean {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val md5 = MessageDigest.getInstance("MD5").digest(androidId.toByteArray()).joinToString("") { "%02X".format(it) }
        return md5 in MobileAds.getRequestConfiguration().testDeviceIds
    }

    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String, val responseInfo: ResponseInfo?) : AdError(code, message, domain)

class AdInspectorError(code: Int, message: String) : AdError(code, message, "com.google.android.gms.ads") {
    companion object {
        const val ERROR_CODE_FAILED_TO_LOAD = 1
    }
}

class ResponseInfo(val mediationAdapterClassName: String?, val loadedAdapterResponseInfo: AdapterResponseInfo?)

class AdapterResponseInfo(val adSourceName: String)

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

/** Native ads: the request ends with no fill through the ad listener. */
class AdLoader private constructor(private val listener: AdListener?) {
    var isLoading = false
        private set

    fun loadAd(request: AdRequest) = loadAds(request, 1)

    fun loadAds(request: AdRequest, count: Int) {
        isLoading = true
        NoFill.post {
            isLoading = false
            listener?.onAdFailedToLoad(NoFill.error())
        }
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null
        fun forNativeAd(listener: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) = this
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun withNativeAdOptions(options: com.google.android.gms.ads.nativead.NativeAdOptions) = this
        fun build() = AdLoader(listener)
    }
}

/** Loads of full-screen ads: no network serves here, so each one fails with "no fill", on the main thread as the SDK calls back. */
internal object NoFill {
    private const val ERROR_CODE_NO_FILL = 3

    fun error() = LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null)

    fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    fun load(callback: AdLoadCallback<*>) = post { callback.onAdFailedToLoad(error()) }
}

/** Base of the full-screen ad kinds; none is ever created, since every load reports no fill. */
abstract class FullScreenAd {
    abstract val responseInfo: ResponseInfo?
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract fun show(activity: Activity)
}
