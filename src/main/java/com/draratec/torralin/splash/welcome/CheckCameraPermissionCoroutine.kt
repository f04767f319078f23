package com.draratec.torralin.splash.welcome

import android.Manifest
import com.draratec.torralin.common.kts.PermissionRequester

/** 相机权限 */
suspend fun WelcomeViewModel.checkCameraPermission() {
    // The logging flag is global and stays on after this call.
    PermissionRequester.log = true
    val permission =
        PermissionRequester.requestPermission(Manifest.permission.CAMERA, null)
    // The result is published so observers of cameraPermission can react.
    cameraPermission.value = permission
}
