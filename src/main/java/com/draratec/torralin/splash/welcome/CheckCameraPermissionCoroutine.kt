package com.draratec.torralin.splash.welcome

import android.Manifest
import com.draratec.torralin.common.kts.PermissionRequester

/** 相机权限 */
suspend fun WelcomeViewModel.checkCameraPermission() {
    // The camera has been asked for here: the scan screen takes a missing permission as denied once.
    PermissionRequester.permissionDenied = true
    val permission =
        PermissionRequester.requestPermission(Manifest.permission.CAMERA, null)
    // The result is published so observers of cameraPermission can react.
    cameraPermission.value = permission
}
