/*
 * Keeps a running count of activities that have been created but not yet destroyed, and from it
 * sets the shared foreground flag on BaseApplication. When BaseApplication.suspendMode is on, it
 * also passes activity pause and resume on to Adjust.
 */
package com.draratec.torralin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import base.BaseApplication
import com.adjust.sdk.Adjust
import timber.log.Timber

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Goes up on every create and down on every destroy, so it counts the activities that are
     * currently alive.
     */
    var activityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The flag is reassigned on every create, so only the create that brings the count to 1
        // sets it true; a second create (count 2) sets it false.
        activityCount++
        BaseApplication.isAppInForeground = activityCount == 1 // 第一个 Activity 启动表示进入前台
    }

    override fun onActivityPaused(activity: Activity) {
        // The Adjust pause and resume calls run only while suspendMode is set.
        if (BaseApplication.suspendMode) {
            Timber.tag("Adjust").d("onPause")
            Adjust.onPause()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (BaseApplication.suspendMode) {
            Timber.tag("Adjust").d("onResume")
            Adjust.onResume()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The flag is cleared on any destroy, whatever the remaining count.
        activityCount--
        BaseApplication.isAppInForeground = false
    }

    override fun onActivityStarted(activity: Activity) {
        // Not used in this scenario
    }

    override fun onActivityStopped(activity: Activity) {
        // Not used in this scenario
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Not used in this scenario
    }
}
