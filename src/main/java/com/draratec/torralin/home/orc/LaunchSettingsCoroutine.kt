/*
 * Sends the user to the app's system settings, optionally after a toast asking for camera
 * permission; the class exposes the same call as a suspend block that takes a scope.
 */
package com.draratec.torralin.home.orc

import com.draratec.torralin.strings.R
import kotlinx.coroutines.delay
import util.VersionInfo

suspend fun OcrFragment.launchSettings(showToast: Boolean) {
    if (showToast) {
        this.showToast(getString(R.string.main_need_camera_permission), 0)
        // The one-second pause gives the toast time to show before settings opens.
        delay(1000)
    }
    viewModel.busy = true
    VersionInfo.openAppSettings()
}

/** [launchSettings] as a launch block ([completion] is the decompiled frame's, unused). */
class LaunchSettingsCoroutine(
    private val showToast: Boolean,
    private val fragment: OcrFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.launchSettings(showToast)
}
