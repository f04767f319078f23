// Stands in for Play's in-app update service (the Play Store is not on this machine): it reports that no update is available.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = AppUpdateManager(context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt())
}

/** The store's answer for the installed version: no newer one, nothing downloading. */
class AppUpdateInfo(private val availableVersionCode: Int) {
    fun updateAvailability(): Int = UpdateAvailability.UPDATE_NOT_AVAILABLE
    fun availableVersionCode(): Int = availableVersionCode
    fun updatePriority(): Int = 0
    fun clientVersionStalenessDays(): Int? = null
    fun installStatus(): Int = InstallStatus.UNKNOWN
    fun isUpdateTypeAllowed(type: Int): Boolean = false
}

class AppUpdateManager internal constructor(private val installedVersionCode: Int) {
    val appUpdateInfo: Task<AppUpdateInfo> get() = Tasks.forResult(AppUpdateInfo(installedVersionCode))

    /** No update is ever available, so no flow starts. */
    fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean = false

    fun completeUpdate(): Task<Void?> = Tasks.forResult(null)
}

object UpdateAvailability {
    const val UNKNOWN = 0
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
    const val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3
}

object InstallStatus {
    const val UNKNOWN = 0
    const val DOWNLOADED = 11
}

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}
