/*
 * Gates AdMob loading behind UMP consent, sets the child-directed tag, and maps placement names to
 * ad contexts and loaders. init reports INIT, checks consent, initializes MobileAds at most once,
 * applies the stored under-13 flag and registers UserDataListener so that later user data can
 * update the same tag. loadAd either starts a consent request with the form shown and returns, or
 * builds an AdContext through buildAdConfig and getAdUnitIds and hands it to loadAdForConfig.
 * loadAdForConfig picks a loader by ad type for the unit at unitIDIndex, attaches a
 * NativeAdLoadCallback and starts the load.
 */
package com.draratec.torralin.common.repository

import ad.AdContext
import ad.AdLoader2
import ad.LoadedAdResult as AdResult
import android.app.Activity
import android.content.Context
import appcontext.AppContextHolder
import com.draratec.torralin.common.ad.admob.AppOpenAdLoader
import com.draratec.torralin.common.ad.admob.InterstitialAdProvider
import com.draratec.torralin.common.ad.admob.NativeAdProvider
import com.draratec.torralin.common.ad.admob.RewardedAdLoader2
import com.draratec.torralin.common.ad.admob.RewardedAdLoader3
import com.draratec.torralin.common.ad.admob.RewardedAdProvider
import com.draratec.torralin.common.ad.admob.RewardedInterstitialAdProvider
import com.draratec.torralin.common.auth.UserInfoCallback
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.stat.AdEvent
import com.draratec.torralin.common.stat.AdInfoStat
import com.draratec.torralin.common.stat.AdType
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentRequestParameters
import com.tencent.mmkv.MMKV
import com.draratec.torralin.common.repository.ConsentUpdateFailureListener as BooleanToStringUtils
import kotlin.jvm.internal.Ref
import logging.AppLogger
import appcontext.AppContextHolder as ActivityTracker
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

object AdRepository {

    /**
     * Read once, when the object is first touched, so AppContextHolder must already hold a context
     * by then; every consent check in this object goes through this instance.
     */
    @JvmField
    val consentInformation = UserMessagingPlatform.getConsentInformation(AppContextHolder.getContext())
    /**
     * Set by the first init that can request ads; getAndSet keeps MobileAds.initialize to a single
     * call even if init runs again.
     */
    val adsInitialized = AtomicBoolean(false)

    fun init(context: Context, onInitResult: (Boolean) -> Unit) {
        AdInfoStat.reportAdInfo(AdEvent.INIT)
        // The consent update started inside runs asynchronously, so this is the state known right
        // now; without consent, onInitResult(false) is reported at once.
        val canRequestAds = requestConsentIfNeeded()
        if (canRequestAds) {
            if (!adsInitialized.getAndSet(true)) {
                // onInitResult(true) is called from the initialization-complete listener, so it
                // arrives after the SDK finishes rather than during this call.
                MobileAds.initialize(context) {
                    onInitResult(true)
                }
            }
        } else {
            onInitResult(false)
        }

        // Child-directed tag: 0 = false, 1 = true, -1 = unspecified
        val tag = when (MMKV.defaultMMKV().decodeInt("user_under_13", -1)) {
            0 -> 0
            1 -> 1
            else -> -1
        }
        // Starts from the current configuration, so settings already on it are kept and only the
        // child-directed tag changes.
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()
            .setTagForChildDirectedTreatment(tag)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)

        // A new listener is added on every call to init; each one reapplies the tag from fresh
        // user data.
        UserManager.userDataCallbacks.add(UserDataListener())
    }

    /**
     * Applies the same 0/1/-1 mapping as init, but reads the loaded user's under13 field instead
     * of the MMKV value, so whichever source runs last sets the tag.
     */
    class UserDataListener : UserInfoCallback {
        override fun onUserLoaded(newUserData: UserEntity) {
            val tag = when (newUserData.under13) {
                0 -> 0
                1 -> 1
                else -> -1
            }
            val requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(tag)
                .build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }
    }

    fun loadAd(
        activity: Activity,
        placement: String,
        callback: (AdResult) -> Unit
    ) {
        AppLogger.tag("ad_info")
        AppLogger.log("loadAd canRequestAds ${consentInformation.canRequestAds()}")
        // Without consent, no ad is loaded here. The consent request is started with showForm =
        // true, and ConsentFormLauncher, which holds the same activity, placement and callback, is
        // passed as its callback.
        if (!consentInformation.canRequestAds()) {
            requestConsentIfNeeded(
                ConsentFormLauncher(activity, placement, callback),
                showForm = true,
            )
            return
        }
        val adContext = buildAdConfig(placement)
        // ConsentStatusAdapter, built from callback and adContext, is passed as onResult, so it
        // must be a three-argument function: loadAdForConfig casts onResult to one.
        loadAdForConfig(
            activity = activity,
            adContext = adContext,
            onResult = ConsentStatusAdapter(callback, adContext),
        )
    }

    /**
     * Returns true straight away when consent already allows ads. Otherwise it starts an
     * asynchronous consent info update against the top activity and returns the value read right
     * after starting it. The listener gets showForm, the activity and the optional callback so it
     * can act once the update finishes.
     */
    fun requestConsentIfNeeded(callback: (() -> Unit)? = null, showForm: Boolean = false): Boolean {
        val canRequestAds = consentInformation.canRequestAds()
        if (!canRequestAds) {
            val activity = ActivityTracker.getTopActivity()
            consentInformation.requestConsentInfoUpdate(
                activity,
                ConsentRequestParameters.Builder().build(),
                ConsentUpdateListener(showForm, activity, callback),
                BooleanToStringUtils(),
            )
            AppLogger.tag("UserMessagingPlatform")
            AppLogger.log("consentInformation.canRequestAds() ${consentInformation.canRequestAds()}")
            return consentInformation.canRequestAds()
        }
        return canRequestAds
    }

    @JvmStatic
    fun buildAdConfig(placement: String): AdContext {
        // Example: "reward_earn_energy" gives REWARD with the rewarded units. Any unknown name,
        // such as "home", falls to the else branch and becomes placement "app_open" with type
        // APP_OPEN and the splash units.
        return when (placement) {
            "reward_ap_usage" -> AdContext(
                "reward_ap_usage",
                AdContext.AdType.AP_REWARD,
                getAdUnitIds("reward_ap_usage")
            )

            "reward_earn_energy" -> AdContext(
                "reward_earn_energy",
                AdContext.AdType.REWARD,
                getAdUnitIds("reward_earn_energy")
            )

            "sign_in_reward_earn_energy" -> AdContext(
                "sign_in_reward_earn_energy",
                AdContext.AdType.SIGN_IN,
                getAdUnitIds("sign_in_reward_earn_energy")
            )

            else -> AdContext("app_open", AdContext.AdType.APP_OPEN, getAdUnitIds("app_open"))
        }
    }

    /**
     * Fills units from the cached remote config list for the placement, or from the splash list
     * for any unknown name; a null adUnitConfig or a null list adds nothing from config. Three
     * branches add one built-in unit when the list ends up empty. Only sign_in_reward_earn_energy
     * can therefore return an empty list, which loadAdForConfig turns into onResult(false, null,
     * null).
     */
    fun getAdUnitIds(placement: String): ArrayList<AdContext.AdUnit> {
        val units = arrayListOf<AdContext.AdUnit>()
        when (placement) {
            "reward_ap_usage" -> {
                val config =
                    ConfigManager.getCachedConfig().adUnitConfig
                config?.apMasterRewardedAds.orEmpty().forEach { units += AdContext.AdUnit(it) }
                if (units.isEmpty()) {
                    units += AdContext.AdUnit("ca-app-pub-0000000000000000/0000000001")
                }
            }

            "reward_earn_energy" -> {
                val config =
                    ConfigManager.getCachedConfig().adUnitConfig
                config?.rewardedAds.orEmpty().forEach { units += AdContext.AdUnit(it) }
                if (units.isEmpty()) {
                    units += AdContext.AdUnit("ca-app-pub-0000000000000000/0000000002")
                }
            }

            "sign_in_reward_earn_energy" -> {
                val config =
                    ConfigManager.getCachedConfig().adUnitConfig
                config?.checkinRewardedAds.orEmpty().forEach { units += AdContext.AdUnit(it) }
            }

            else -> {
                val config =
                    ConfigManager.getCachedConfig().adUnitConfig
                config?.splashAds.orEmpty().forEach { units += AdContext.AdUnit(it) }
                if (units.isEmpty()) {
                    units += AdContext.AdUnit("ca-app-pub-0000000000000000/0000000003")
                }
            }
        }
        return units
    }

    /**
     * Callers must pass a unitIDIndex within adContext.units, because units[unitIDIndex] is read
     * directly and an index past the end throws. onResult is cast unchecked to (Boolean, Any?,
     * Any?) -> Unit; because of type erasure, a function with other parameter types fails only
     * when it is invoked, not at the cast.
     */
    @JvmStatic
    fun loadAdForConfig(
        activity: Activity,
        adContext: AdContext,
        unitIDIndex: Int = 0,
        adPosition: Int = 1,
        nativeAdOptions: NativeAdOptions? = null,
        onResult: Function3<*, *, *, *>,
    ) {
        // An empty unit list reports a failed result to onResult and returns.
        if (adContext.units.isEmpty()) {
            (onResult as (Boolean, Any?, Any?) -> Unit)(false, null, null)
            return
        }

        AppLogger.log("loadAd, ${adContext.placement} ${adContext.adType}, ${adContext.units}, unitIDIndex = $unitIDIndex ")

        // Filled once the loader is created; the callback reads it later
        val loaderRef = Ref.ObjectRef<Any?>()

        // The callback receives the context, index, activity, position, native options, result
        // function and loader reference, so it has what it needs when the load finishes.
        val loadCallback = NativeAdLoadCallback(
            adContext,
            unitIDIndex,
            activity,
            adPosition,
            nativeAdOptions,
            onResult as (Boolean, Any?, Any?) -> Unit,
            loaderRef,
        )
        // The provider of the chosen unit selects the SDK; within ADMOB, the ad type selects the
        // loader class, and each loader is built with the unit id at unitIDIndex.
        val loader: AdLoader2? = when (adContext.units[unitIDIndex].provider) {
            AdContext.AdProvider.ADMOB -> {
                when (adContext.adType) {
                    AdContext.AdType.INTERSTITIAL -> {
                        InterstitialAdProvider(adContext, adContext.unitIdAt(unitIDIndex))
                    }

                    AdContext.AdType.REWARDED_INTERSTITIAL -> {
                        RewardedInterstitialAdProvider(adContext, adContext.unitIdAt(unitIDIndex))
                    }

                    // AD_REQUEST is reported only for REWARD, AP_REWARD, SIGN_IN and APP_OPEN,
                    // with APP_OPEN reported as AdType.OPEN. Interstitial, rewarded interstitial
                    // and native loads report nothing here.
                    AdContext.AdType.REWARD -> {
                        AdInfoStat.reportAdInfo(AdEvent.AD_REQUEST, adContext.unitIdAt(unitIDIndex), AdType.REWARD)
                        RewardedAdProvider(adContext, adContext.unitIdAt(unitIDIndex))
                    }

                    AdContext.AdType.AP_REWARD -> {
                        AdInfoStat.reportAdInfo(AdEvent.AD_REQUEST, adContext.unitIdAt(unitIDIndex), AdType.AP_REWARD)
                        RewardedAdLoader2(adContext, adContext.unitIdAt(unitIDIndex))
                    }

                    AdContext.AdType.SIGN_IN -> {
                        AdInfoStat.reportAdInfo(AdEvent.AD_REQUEST, adContext.unitIdAt(unitIDIndex), AdType.SIGN_IN)
                        RewardedAdLoader3(adContext, adContext.unitIdAt(unitIDIndex))
                    }

                    AdContext.AdType.APP_OPEN -> {
                        AdInfoStat.reportAdInfo(AdEvent.AD_REQUEST, adContext.unitIdAt(unitIDIndex), AdType.OPEN)
                        AppOpenAdLoader(adContext, adContext.unitIdAt(unitIDIndex))
                    }

                    AdContext.AdType.NATIVE -> {
                        NativeAdProvider(
                            adContext,
                            adContext.unitIdAt(unitIDIndex),
                            adPosition,
                            nativeAdOptions,
                        )
                    }

                    // BANNER and unknown types produce no loader, so nothing is loaded and
                    // loaderRef ends up holding null.
                    AdContext.AdType.BANNER -> null

                    else -> {
                        AppLogger.warn("Unknown ad type: ${adContext.adType}")
                        null
                    }
                }
            }
        }
        if (loader != null) {
            // The callback is attached before load, so it is already in place when the loader
            // starts.
            loader.loadCallback = loadCallback
            loader.load(activity)
        }
        // The reference is filled only after load has been started.
        loaderRef.element = loader
    }

}
