/*
 * Times how long each activity stays visible and reports a usage_time event through
 * AnalyticsReporter when the activity starts and when it stops. onActivityStarted stores the start
 * time under the activity's toString key and hooks a FragmentTimingCallbacks into its fragment
 * manager. onActivityStopped reads that time, reports the duration, and then removes both the time
 * and the callback under the same key. This pairs each start with the next stop.
 */
package com.draratec.torralin.common.stat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draratec.torralin.common.kts.launchOnAppScope
import java.util.concurrent.ConcurrentHashMap

object PageUsageTracker : Application.ActivityLifecycleCallbacks {

    internal val pageStartTimes = ConcurrentHashMap<String, Long>()
    private val activityStartTimes = ConcurrentHashMap<String, Long>()

    /** 用于管理 Fragment 生命周期管理 */
    private val fragmentCallbacks = ConcurrentHashMap<String, FragmentManager.FragmentLifecycleCallbacks>()

    internal fun buildFragmentKey(fragment: Fragment): String {
        // The key is the fragment class name plus its id in hex, for example MyFragment@7f0a0123;
        // fragments without a container have id 0, so their key ends in @0.
        return "${fragment.javaClass.name}@${Integer.toHexString(fragment.id)}"
    }

    /**
     * Builds page, state and, for end reports only, duration in a LinkedHashMap so the parameters
     * keep that order, then hands them to logEvent inside launchOnAppScope.
     */
    internal fun reportUsage(pageName: String, usageTime: Long?, startOrEnd: Boolean) {
        launchOnAppScope {
            val params = linkedMapOf<String, String>(
                "page" to pageName,
                "state" to if (startOrEnd) "start" else "end",
            )
            usageTime?.let {
                params["duration"] = "$it"
            }
            AnalyticsReporter.logEvent("usage_time", params)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        val key = activity.toString()
        // Keyed by the activity's toString, so instances of one class stay apart as long as their
        // strings differ.
        activityStartTimes[key] = System.currentTimeMillis()
        val pageName = activity.localClassName

        reportUsage(pageName, null, startOrEnd = true)

        if (activity is FragmentActivity) {
            val callback = FragmentTimingCallbacks()
            val fragmentManager = activity.supportFragmentManager
            // Passing true makes the callbacks also cover child fragments nested inside other
            // fragments.
            fragmentManager.registerFragmentLifecycleCallbacks(callback, true)
            fragmentCallbacks[key] = callback
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        val key = activity.toString()

        if (activityStartTimes.containsKey(key)) {
            val startTime = activityStartTimes[key] ?: System.currentTimeMillis()
            // Duration is in milliseconds: a start at 1,000 and a stop at 6,250 gives 5250; if the
            // entry disappears between the check and the read, the fallback to the current time
            // makes it 0.
            val duration = System.currentTimeMillis() - startTime
            val pageName = activity.localClassName
            reportUsage(pageName, duration, startOrEnd = false)
            activityStartTimes.remove(key)
        }

        if (activity is FragmentActivity && fragmentCallbacks.containsKey(key)) {
            val fragmentManager = activity.supportFragmentManager
            val callback = fragmentCallbacks[key]
            if (callback != null) {
                fragmentManager.unregisterFragmentLifecycleCallbacks(callback)
            }
            fragmentCallbacks.remove(key)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
