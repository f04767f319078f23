// Stand-in for screenshot-detection (not served): watches the media store for a new image whose path names a screenshot.
package com.akexorcist.screenshotdetection

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat

class ScreenshotDetectionDelegate(private val activity: Activity, private val listener: ScreenshotDetectionListener) {

    interface ScreenshotDetectionListener {
        fun onScreenCaptured(path: String)
        fun onScreenCapturedWithDeniedPermission()
    }

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (!canReadImages()) {
                listener.onScreenCapturedWithDeniedPermission()
                return
            }
            val path = uri?.let(::pathOf) ?: return
            if (path.contains("screenshot", ignoreCase = true)) listener.onScreenCaptured(path)
        }
    }

    fun startScreenshotDetection() {
        activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopScreenshotDetection() {
        activity.contentResolver.unregisterContentObserver(observer)
    }

    private fun canReadImages(): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun pathOf(uri: Uri): String? =
        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
}
