/*
 * Handles the end of a remote config task started at the given time. It logs the elapsed
 * milliseconds, reports the current experiment values as a stat event on success, and logs the
 * outcome. Finally it runs the application callback held in ConfigValues, whether or not the task
 * succeeded.
 */
package com.draratec.torralin.common.config

import android.util.Log
import app.registry.getRegistry
import com.draratec.torralin.common.stat.ExperimentInfo
import com.draratec.torralin.common.stat.StatTracker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import logging.AppLogger

class RemoteConfigListener(private val startTime: Long) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        AppLogger.tag("GPTRemoteConfig")
        AppLogger.debug("time = ${System.currentTimeMillis() - startTime}")
        if (task.isSuccessful) {
            // Each experiment is a name paired with its current value, and the list is serialized
            // to a JSON string under experiment_info.
            val experimentInfos = arrayListOf<ExperimentInfo>().apply {
                add(ExperimentInfo("invite_dialog_type", ConfigValues.getInviteDialogType()))
                add(ExperimentInfo("android_login_test", getRegistry().getLong("android_login_test")))
            }
            val param = LinkedHashMap<String, Any>()
            param["experiment_info"] = Gson().toJson(experimentInfos)
            StatTracker.logEvent("experiment_info_report", param)
            Log.i("GPTRemoteConfig", "remote fetch and activate success")
        } else {
            Log.i("GPTRemoteConfig", "remote fetch and activate failed")
        }
        // Runs after both success and failure, and is skipped when no callback is set.
        ConfigValues.application?.invoke()
    }
}
