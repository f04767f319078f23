// Stand-in for EasyFloat (floating windows, not served): overlay permission.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.content.Context
import com.lzf.easyfloat.interfaces.OnPermissionResult

/** Overlay permission: asked of the system's settings; no grant screen runs here, so a request reports the current answer. */
object PermissionUtils {
    fun checkPermission(context: Context): Boolean =
        android.provider.Settings.canDrawOverlays(context)

    fun requestPermission(activity: Activity, result: OnPermissionResult) =
        result.permissionResult(checkPermission(activity))
}
