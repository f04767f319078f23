package com.draratec.torralin.home

import androidx.fragment.app.FragmentActivity
import app.callbacks2.ResultFunction
import app.callbacks3.AppUpdateManager as AppUpdateLauncher
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.InstallStatus
import java.lang.ref.WeakReference

/** The home screen's in-app update: the store's answer goes to `ResultFunction` 1, which starts the update flow; installed when it has downloaded. */
object AppUpdateHelper {
    private var manager: AppUpdateManager? = null

    fun checkUpdate(activity: FragmentActivity) {
        AppUpdateLauncher.activityRef = WeakReference(activity)
        val manager = AppUpdateLauncher.updater.value.also { manager = it }
        manager.appUpdateInfo.addOnSuccessListener { ResultFunction(1)(it) }
    }

    /** Back on the home screen: a downloaded update is installed. */
    fun updateResume() {
        val manager = manager ?: return
        manager.appUpdateInfo.addOnSuccessListener { if (it.installStatus() == InstallStatus.DOWNLOADED) manager.completeUpdate() }
    }
}
