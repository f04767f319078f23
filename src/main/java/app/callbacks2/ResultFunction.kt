package app.callbacks2

import android.text.format.DateUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateType
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.strings.R
import logging.AppLogger
import app.callbacks3.AppUpdateManager
import util.StringResolver

/**
 * Handles a single result value, selected by [kind].
 */
class ResultFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            // The result is only type-checked, so a non-Boolean throws ClassCastException.
            0 -> result as Boolean

            1 -> {
                val appUpdateInfo = result as AppUpdateInfo
                AppLogger.log("tag_update check Update Success")
                val updateAvailability = appUpdateInfo.updateAvailability
                val updatePriority = appUpdateInfo.updatePriority
                AppLogger.log(
                    "tag_update check Update, appUpdateInfo updateAvailability=$updateAvailability updatePriority=$updatePriority"
                )
                val manager = AppUpdateManager
                if (appUpdateInfo.updateAvailability == 2) {
                    // Priority 5 with type 1 allowed starts type 1 and returns before the type 0
                    // check is reached.
                    if (updatePriority == 5 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    ) {
                        AppLogger.log("tag_update check immediate update")
                        manager.startUpdate(appUpdateInfo, 1)
                        return Unit
                    }
                    val stalenessDays = appUpdateInfo.clientVersionStalenessDays
                    // A null staleness counts as 0, so the check passes for any missing or
                    // non-negative value.
                    if ((stalenessDays?.toInt() ?: 0) >= 0
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    ) {
                        AppLogger.log("tag_update check flex update")
                        // A flexible update is offered at most once per day
                        val date = manager.startFlexUpdateTime
                        val today = DateUtils.isToday(date)
                        if (today) {
                            return Unit
                        } else {
                            // The time is stored before startUpdate, so a failing start still
                            // counts as today's attempt.
                            manager.startFlexUpdateTime = System.currentTimeMillis()
                        }
                        manager.startUpdate(appUpdateInfo, 0)
                    }
                }
                when (appUpdateInfo.installStatus) {
                    0, 5 -> {}
                    11 -> {}
                }
            }

            // Kinds 2 and 3 only print the stack trace.
            2 -> (result as Throwable).printStackTrace()
            3 -> (result as Throwable).printStackTrace()
            else -> {
                // A non-Throwable result throws ClassCastException here, before any toast is
                // shown.
                result as Throwable
                showToast(StringResolver.resolve(R.string.net_work_error, null))
            }
        }
        return Unit
    }

}

// Play's AppUpdateInfo answers through methods.
private val AppUpdateInfo.updateAvailability get() = updateAvailability()
private val AppUpdateInfo.updatePriority get() = updatePriority()
private val AppUpdateInfo.clientVersionStalenessDays get() = clientVersionStalenessDays()
private val AppUpdateInfo.installStatus get() = installStatus()
