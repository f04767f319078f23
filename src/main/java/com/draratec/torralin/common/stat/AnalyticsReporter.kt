/*
 * Sends app analytics events to Firebase Analytics and Sensors Data, and sends events that carry a
 * token to Adjust as well. initialize must run first: it fills AppContextHolder, creates the
 * Firebase instance, starts Sensors with auto-tracking and registers PageUsageTracker, whose
 * lifecycle reports come back through logEvent. Every reporting method turns its parameters into
 * strings and drops null values. The many extra names below are thin aliases that lead into
 * logEvent, logEventWithToken or reportAdjustEvent, and the nested enums supply the string codes
 * sent as the class field of study group events.
 */
package com.draratec.torralin.common.stat

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import appcontext.AppContextHolder
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.draratec.torralin.common.config.AppSettings
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object AnalyticsReporter {
    /**
     * Set only by initialize; a logEvent call made before it throws
     * UninitializedPropertyAccessException because the lateinit field is still unset.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    @JvmStatic
    fun initialize(app: Application) {
        AppContextHolder.application = app
        AppContextHolder.versionName = "2.6.5"
        firebaseAnalytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

        AppContextHolder.buildId = "11181456"
        AppContextHolder.versionCode = 20605

        // sensors data
        val configOptions = SAConfigOptions("https://analytics.example").apply {
            // The four auto-track flags are OR-ed into one bit mask, so Sensors records app start,
            // app end, clicks and screen views by itself.
            setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START or
                SensorsAnalyticsAutoTrackEventType.APP_END or
                SensorsAnalyticsAutoTrackEventType.APP_CLICK or
                SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
        }
        SensorsDataAPI.startWithConfigOptions(AppContextHolder.context(), configOptions)
        // Registered last, so the start callback of the first activity, which reports through
        // logEvent, finds Firebase and Sensors already set up.
        app.registerActivityLifecycleCallbacks(PageUsageTracker)

    }

    @JvmStatic
    fun isVpnConnected(context: Context): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From Android Q the capabilities of the active network are checked for the VPN transport;
        // with no active network or no capabilities the result is false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connMgr.activeNetwork
            val caps = connMgr.getNetworkCapabilities(network)
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        } else {
            // Before Q only the deprecated NetworkInfo type can be read; a null active network
            // also yields false.
            @Suppress("DEPRECATION")
            val info = connMgr.activeNetworkInfo
            @Suppress("DEPRECATION")
            info?.type == ConnectivityManager.TYPE_VPN
        }
    }

    /**
     * Sends the same event and parameters to both Firebase and Sensors; an empty map sends the
     * bare event name. Values are sent as text and null values are left out; [mask] is the
     * default-argument mask some callers still pass, and is not read.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(event: String, data: Map<String, Any?>? = null, mask: Int = 0) {
        // Null values are dropped and the rest turned into strings, so mapOf("a" to 1, "b" to
        // null) becomes {a=1}; a null or empty map leaves only the bare event name.
        val map = data.orEmpty().mapNotNull { (k, v) -> v?.let { k to it.toString() } }.toMap()
        if (AppSettings.isDebugEnabled) {
            Timber.tag("logEvent").d("eventId:${event} map:${map}")
        }
        val bundle = Bundle().apply {
            map.forEach { (key, value) ->
                putString(key, value)
            }
        }
        // Firebase receives every parameter as a string in the Bundle, so numbers arrive as text.
        firebaseAnalytics.logEvent(event, bundle)

        val jsonObject = JSONObject()
        // Each key is put on its own, so a JSONException drops only that entry and the Sensors
        // event is still tracked.
        map.forEach { (key, value) ->
            try {
                jsonObject.put(key, value)
            } catch (e: JSONException) {
            }
        }
        SensorsDataAPI.sharedInstance().track(event, jsonObject)
    }

    @JvmStatic
    fun reportAdjustEvent(eventName: String, params: Map<String, Any?>, token: String) {
        // Same conversion as logEvent: null values are dropped and the others become strings.
        val map = params.mapNotNull { (k, v) -> v?.let { k to it.toString() } }.toMap()
        val adjustEvent = AdjustEvent(token)
        // The event name is sent as a partner parameter because the Adjust event itself is
        // identified only by its token.
        adjustEvent.addPartnerParameter("eventName", eventName)
        map.forEach {
            adjustEvent.addPartnerParameter(it.key, it.value)
        }
        // The event is tracked before the debug log, so the logged map is what was already handed
        // to Adjust.
        Adjust.trackEvent(adjustEvent);
        if (AppSettings.isDebugEnabled) {
            Timber.tag("logEvent").d("reportAdjust:event:$eventName id:$token map:${map}")
        }
    }

    /** An event with an Adjust token goes to both: the analytics event and the Adjust event. */
    @JvmStatic
    fun logEventWithToken(event: String, params: Map<String, Any?>, token: String) {
        // Analytics first, then Adjust, with the same params for both.
        logEvent(event, params)
        reportAdjustEvent(event, params, token)
    }

    // The names the callers use for the two calls above (StatTracker, EventTracker and StatReporter
    // are this object under other names).
    @JvmStatic
    @JvmOverloads
    fun report(event: String, params: Map<String, Any?>? = null, mask: Int = 0) = logEvent(event, params)
    fun report(event: String, params: Map<String, Any?>, token: String) = logEventWithToken(event, params, token)
    fun onEvent(event: String, params: Map<String, Any?>? = null) = logEvent(event, params)
    fun sendValue(event: String, params: Map<String, Any?>? = null) = logEvent(event, params)
    fun reportEvent(event: String) = logEvent(event)
    fun reportAnalytics(event: String) = logEvent(event)
    fun track(event: String, params: Map<String, Any?>? = null) = logEvent(event, params)
    fun trackEvent(event: String) = logEvent(event)
    fun trackEvent(event: String, params: Map<String, Any?>, token: String) = logEventWithToken(event, params, token)
    fun trackEventWithToken(event: String, params: Map<String, Any?>, token: String) = logEventWithToken(event, params, token)
    fun trackDynamicClick(event: String, params: Map<String, Any?>, token: String) = logEventWithToken(event, params, token)
    /**
     * Unlike the token-taking report and trackEvent overloads, this alias reaches only Adjust and
     * skips Firebase and Sensors.
     */
    fun recordAdjust(event: String, params: Map<String, Any?>, token: String) = reportAdjustEvent(event, params, token)

    /** One parameter [key] = [value]; the leading mask is the default-argument mask and is not read. */
    fun logEvent(mask: Int, key: String, value: String?, event: String) = logEvent(event, mapOf(key to value))

    fun init(app: Application) = initialize(app)
    fun isVpnOpen(context: Context): Boolean = isVpnConnected(context)

    /** The "class" of a study_group_click event. */
    enum class EventType(val value: String) { CHAT("1"), CREATE("2"), DELETE("3") }

    object ClassType {
        val CHAT = EventType.CHAT
        val CREATE = EventType.CREATE
    }

    object ClickType {
        val DELETE = EventType.DELETE
    }

    /** What was tapped in a study group chat, reported with the group by [trackGroupAction]. */
    enum class StatCategory(val value: String) {
        /**
         * The value strings 1 through 8 are what is sent as the class parameter; the enum names
         * are never sent.
         */
        AT("1"), SETTING("2"), ALBUM("3"), CALL("4"), BACK("5"), START_PUBLISH_STREAM("6"), STOP_PUBLISH_STREAM("7"), SCAN("8")
    }

    object GroupAction {
        val SCAN = StatCategory.SCAN
    }

    /**
     * params is added after group_id and class, so a key of the same name in params replaces them;
     * for example params {class=9} sends class 9 instead of the category code.
     */
    fun trackGroupAction(groupId: String, category: StatCategory, params: Map<String, Any?>?) =
        logEvent("study_group_chat_click", mapOf("group_id" to groupId, "class" to category.value) + params.orEmpty())

    fun track(groupId: String, category: StatCategory, params: Map<String, Any?>?) = trackGroupAction(groupId, category, params)
    fun log(groupId: String, category: StatCategory, params: Map<String, Any?>?) = trackGroupAction(groupId, category, params)
    fun logCategory(groupId: String, category: StatCategory, params: Map<String, Any?>?) = trackGroupAction(groupId, category, params)
    fun trackEvent(groupId: String, category: StatCategory, params: Map<String, Any?>?) = trackGroupAction(groupId, category, params)

    /** A question sent in the chat: its scene, its length and whether it continues an answer. */
    fun trackAsk(content: String?, scene: String?, continued: Boolean) =
        logEvent("ask_send", mapOf("scene" to scene, "length" to content.orEmpty().length, "continue" to if (continued) "1" else "2"))

    /** One event with one parameter (the outlined form of logEvent). */
    fun send(mask: Int, key: String, value: String?, event: String) = logEvent(mask, key, value, event)
}
