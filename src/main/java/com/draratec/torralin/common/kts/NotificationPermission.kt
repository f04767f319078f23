package com.draratec.torralin.common.kts

import android.Manifest
import com.blankj.utilcode.util.PermissionUtils

/** Whether the app may post notifications (granted before Android 13). */
fun hasNotificationPermission(): Boolean = PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)

/** Asks for the notification permission (Android 13 and later) and hands on the answer. */
suspend fun launchNotificationPermissionCoroutine(onResult: (Boolean) -> Unit) {
    onResult(PermissionRequester.requestPermission(Manifest.permission.POST_NOTIFICATIONS, 33))
}
