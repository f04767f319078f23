/*
 * Keeps a lazily created Play in-app update client and a weak reference to the current activity.
 * startUpdate launches an update flow for the given update info and type on that activity. It
 * returns quietly if the activity reference was never set or has been cleared, and it logs launch
 * failures instead of throwing them.
 */
package app.callbacks3

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateLauncher
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import logging.AppLogger
import appcontext.AppContextHolder

import androidx.fragment.app.FragmentActivity

import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvProperties

import java.lang.ref.WeakReference

object AppUpdateManager : ConfigOwner {
    // Created on first access
    val updater = lazy { AppUpdateManagerFactory.create(AppContextHolder.getAppContext()) }

    override val id: String get() = super.id
    /**
     * Persisted through MmkvProperties.longProperty with a default of 0L; this object only
     * declares it.
     */
    var startFlexUpdateTime: Long by MmkvProperties.longProperty(this, 0L)
    @JvmField
    var activityRef: WeakReference<FragmentActivity>? = null

    @JvmStatic
    fun startUpdate(callback: AppUpdateInfo, updateType: Int) {
        // Callers must assign activityRef before calling, or the request is dropped without any
        // log.
        val activity = activityRef?.get() ?: return
        try {
            (updater.value as UpdateLauncher).launchUpdate(callback, updateType, activity)
        } catch (e: Exception) {
            AppLogger.log("startUpdate exception:$e")
        }
    }
}

// Play's launcher takes a request code; nothing reads the update flow's result.
private fun UpdateLauncher.launchUpdate(info: AppUpdateInfo, type: Int, activity: FragmentActivity) = startUpdateFlowForResult(info, type, activity, 0x1001)
