/*
 * Tracks activities from lifecycle callbacks. Weak references, reordered on each create, start and
 * resume, give the top activity. A count of started activities decides foreground and background.
 * Only the first start and the last stop flip isBackground and notify both listener lists, each
 * copied before iterating so a listener may unregister itself.
 */
package utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import util.AppProvider
import java.lang.ref.WeakReference

/**
 * Follows the activities of the app (registered by AppContextHolder.init): the one on top, and
 * whether the app is in the background; tells listeners when the app comes to the front or leaves it.
 */
class ActivityHooks : Application.ActivityLifecycleCallbacks {

    interface AppStatusListener {
        fun onAppForeground()
        fun onAppBackground()
    }

    @JvmField val listeners: MutableList<AppProvider.Listener> = mutableListOf()
    @JvmField val statusListeners: MutableList<AppStatusListener> = mutableListOf()

    /** True while no activity of the app is started. */
    @JvmField var isBackground = true

    /**
     * Started minus stopped activities. The guard in onActivityStopped keeps an unmatched stop
     * from driving it below 0.
     */
    private var startedCount = 0
    private val activities = ArrayList<WeakReference<Activity>>()

    /**
     * The newest entry whose activity is still alive, not finishing and not destroyed, or null
     * when none is.
     */
    val topActivity: Activity?
        get() = activities.lastOrNull { it.get()?.let { a -> !a.isFinishing && !a.isDestroyed } == true }?.get()

    private fun moveToTop(activity: Activity) {
        // Drops cleared references and any earlier entry for this activity, so each activity
        // appears at most once, at the end.
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = moveToTop(activity)

    override fun onActivityStarted(activity: Activity) {
        moveToTop(activity)
        // The increment comes after the check, so only the start that moves the count from 0 to 1
        // reports foreground. For example, a second activity starting over the first adds nothing.
        if (startedCount++ == 0) {
            isBackground = false
            listeners.toList().forEach { it.onStart() }
            statusListeners.toList().forEach { it.onAppForeground() }
        }
    }

    override fun onActivityResumed(activity: Activity) = moveToTop(activity)

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0 && --startedCount == 0) {
            isBackground = true
            listeners.toList().forEach { it.onStop() }
            statusListeners.toList().forEach { it.onAppBackground() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    companion object {
        /**
         * state is the same object as instance, a second name for it.
         */
        @JvmField val instance = ActivityHooks()
        @JvmField val state = instance
    }
}
