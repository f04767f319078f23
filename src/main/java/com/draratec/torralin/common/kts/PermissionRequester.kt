package com.draratec.torralin.common.kts

import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Runtime permission requests as suspend calls (Kotlin form of the decompiled PermissionRequester.java). */
object PermissionRequester {
    /** Set by the welcome screen once it has asked for the camera; the scan screen then takes a missing permission as denied once. */
    @JvmField
    var permissionDenied: Boolean = false

    /**
     * Suspends until the user answers the request for one permission; true when it is granted.
     * Below API level minSdk nothing is asked and the answer is true; a null minSdk asks on every level.
     */
    suspend fun requestPermission(permission: String, minSdk: Int?): Boolean = suspendCancellableCoroutine { continuation ->
        if (minSdk != null && Build.VERSION.SDK_INT < minSdk) {
            continuation.resume(true)
        } else {
            PermissionUtils.permission(permission).callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = continuation.resume(true)
                override fun onDenied() = continuation.resume(false)
            }).request()
        }
    }
}

suspend fun requestPermission(permission: String, minSdk: Int?): Boolean = PermissionRequester.requestPermission(permission, minSdk)
