package com.draratec.torralin.home

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateType
import com.google.android.play.core.appupdate.InstallStatus
import com.google.android.play.core.appupdate.UpdateAvailability
import logging.AppLogger

/** The home screen's in-app update: a flexible update when the store offers one, installed when it has downloaded. */
object AppUpdateHelper {
    private var manager: AppUpdateManager? = null

    fun checkUpdate(activity: Activity) {
        val manager = AppUpdateManagerFactory.create(activity).also { manager = it }
        manager.appUpdateInfo.addOnSuccessListener { info ->
            AppLogger.log("tag_update availability=${info.updateAvailability()}")
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 0x1001)
            }
        }
    }

    /** Back on the home screen: a downloaded update is installed. */
    fun updateResume() {
        val manager = manager ?: return
        manager.appUpdateInfo.addOnSuccessListener { if (it.installStatus() == InstallStatus.DOWNLOADED) manager.completeUpdate() }
    }
}
