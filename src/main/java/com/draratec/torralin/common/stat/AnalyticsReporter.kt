package com.draratec.torralin.common.stat

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import appcontext.AppContextHolder
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.draratec.torralin.ScanApp
import com.draratec.torralin.common.utils.DeveloperConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object AnalyticsReporter {
    private const val SENSORS_APP_ID = 0

    /**
     * Set only in initialize; calling logEvent earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun initialize(app: ScanApp) {
        AppContextHolder.application = app
        AppContextHolder.versionName = "2.6.5"
        // Requires the default FirebaseApp to exist already, otherwise getInstance throws
        // IllegalStateException.
        firebaseAnalytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

        AppContextHolder.buildId = "11181456"
        AppContextHolder.versionCode = 20605

        // sensors data
        val configOptions = SAConfigOptions("https://analytics.example").apply {
            enableRemoteConfig(true)
            setAppId(SENSORS_APP_ID)
            // The event types are bit flags, combined with or so all four are auto-tracked.
            setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START or
                SensorsAnalyticsAutoTrackEventType.APP_END or
                SensorsAnalyticsAutoTrackEventType.APP_CLICK or
                SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
        }
        SensorsDataAPI.startWithConfigOptions(AppContextHolder.context(), configOptions)

    }

    internal fun isVpnConnected(context: Context): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // API 29+ checks the active network's transports; older releases fall back to the
        // deprecated NetworkInfo type. No active network gives false on both paths.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connMgr.activeNetwork
            val caps = connMgr.getNetworkCapabilities(network)
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        } else {
            @Suppress("DEPRECATION")
            val info = connMgr.activeNetworkInfo
            @Suppress("DEPRECATION")
            info?.type == ConnectivityManager.TYPE_VPN
        }
    }

    /**
     * Sends the same event and parameters to both Firebase and Sensors; an empty map sends the
     * bare event name.
     */
    internal fun logEvent(eventId: String, map: Map<String, String> = emptyMap()) {
        if (DeveloperConfig.isDebugEnabled()) {
            S9.a_2.a.v("logEvent")
            S9.a_2.a.d("eventId:${eventId} map:${map}")
        }
        val bundle = Bundle().apply {
            map.forEach { (key, value) ->
                putString(key, value)
            }
        }
        firebaseAnalytics.logEvent(eventId, bundle)

        val jsonObject = JSONObject()
        map.forEach { (key, value) ->
            try {
                // A pair that fails to serialize is dropped; the remaining pairs are still
                // tracked.
                jsonObject.put(key, value)
            } catch (e: JSONException) {
            }
        }
        SensorsDataAPI.sharedInstance().track(eventId, jsonObject)
    }

    internal fun reportAdjustEvent(eventName: String, map: Map<String, String>, eventToken: String) {
        val event = AdjustEvent(eventToken)
        // Added before the map entries, so a map key "eventName" becomes a second parameter with
        // that name.
        event.addPartnerParameter("eventName", eventName)
        map.forEach {
            event.addPartnerParameter(it.key, it.value)
        }
        Adjust.trackEvent(event);
        if (DeveloperConfig.isDebugEnabled()) {
            S9.a_2.a.v("logEvent")
            S9.a_2.a.d("reportAdjust:event:$eventName id:$eventToken map:${map}")
        }
    }
}
