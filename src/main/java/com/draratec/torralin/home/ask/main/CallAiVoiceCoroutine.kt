/*
 * Opens the voice page once the microphone permission is held, asking for it only when it is
 * missing. The permission state is then read again and logged as a system_permission event on
 * every call, whatever the outcome. When access is granted, the router opens the voice route with
 * the conversation, question and page scene; otherwise the fragment opens settings in its own
 * coroutine.
 */
package com.draratec.torralin.home.ask.main

import appcontext.AppContextHolder as ActivityTracker
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.aleyn.router.LRouter
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.kts.PermissionRequester
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.PermissionType as StatClass
import appcontext.AppContextHolder

class CallAiVoiceCoroutine(
    private val fragment: AskFragment,
) {

    suspend fun callAi() {
        // Because of the short-circuit, requestPermission is called only when the permission is
        // not already granted.
        val granted = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO) ||
                PermissionRequester.requestPermission(
                    Manifest.permission.RECORD_AUDIO,
                    null
                )
        val state = ContextCompat.checkSelfPermission(
            AppContextHolder.context(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        AnalyticsReporter.logEvent(
            "system_permission",
            mapOf(
                "class" to StatClass.MIC.value,
                "state" to if (state) "1" else "2"
            )
        )
        if (granted) {
            LRouter.build("/quavaro/Voice")
                .withLong("conversationId", fragment.viewModel.conversationId())
                .withLong("questionId", fragment.viewModel.questionId)
                .withString("agent", fragment.viewModel.pageScene)
                .apply {
                    // The launcher is attached only when the fragment has one.
                    if (fragment.reportLauncher != null)
                        withActivityLaunch(fragment.reportLauncher!!)
                }
                .navigation(ActivityTracker.currentContext())
        } else {
            fragment.launchWithOwner {
                fragment.launchSettings(true)
            }
        }
    }

}
