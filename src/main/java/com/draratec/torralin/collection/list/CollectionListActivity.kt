/*
 * Hosts the collection list screen in Compose with no extra data. Between onStart and onStop it
 * posts a CollectionList screenshot event for each screen capture noticed. Below API 34 the
 * screenshot detection library reports captures, including when its permission is denied, and from
 * API 34 the platform screen capture callback does.
 */
package com.draratec.torralin.collection.list

import android.app.Activity
import android.os.Build
import androidx.compose.runtime.Composable
import com.akexorcist.screenshotdetection.ScreenshotDetectionDelegate
import com.draratec.torralin.common.base.compose.BaseComposeActivity
import com.draratec.torralin.common.eventbus.EventBus
import event.ScreenshotEvent

class CollectionListActivity() :
    BaseComposeActivity<Any>(),
    ScreenshotDetectionDelegate.ScreenshotDetectionListener {
    private val screenshotDetector: ScreenshotDetectionDelegate = ScreenshotDetectionDelegate(this, this)

    /**
     * Lazy, so it is only built on devices that register it; the same instance must reach
     * unregisterScreenCaptureCallback in onStop.
     */
    private val screenCaptureCallback: Activity.ScreenCaptureCallback by lazy {
        Activity.ScreenCaptureCallback {
            EventBus.post(ScreenshotEvent.CollectionList)
        }
    }

    @Composable
    override fun renderContent() {
        CollectionListScreen()
    }

    override fun onScreenCapturedWithDeniedPermission() {
        EventBus.post(ScreenshotEvent.CollectionList)
    }

    override fun onScreenCaptured(path: String) {
        EventBus.post(ScreenshotEvent.CollectionList)
    }

    override fun onStart() {
        super.onStart()
        runCatching {
            // Android 14 and later report screenshots through a screen capture callback
            if (Build.VERSION.SDK_INT < 34) {
                screenshotDetector.startScreenshotDetection()
            } else {
                registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Failures while stopping detection are swallowed, so they cannot crash onStop.
        runCatching {
            if (Build.VERSION.SDK_INT < 34) {
                screenshotDetector.stopScreenshotDetection()
            } else {
                unregisterScreenCaptureCallback(screenCaptureCallback)
            }
        }
    }
}
