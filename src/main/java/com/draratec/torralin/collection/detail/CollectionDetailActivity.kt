/*
 * Hosts the collection detail screen in Compose, passing it extra data decoded from a JSON string,
 * and posts a CollectionDetail screenshot event for each capture noticed while the activity is
 * started. Detection begins in onStart and ends in onStop. Below API 34 the screenshot detection
 * library is used, and from API 34 the platform screen capture callback is used.
 */
package com.draratec.torralin.collection.detail

import android.app.Activity
import android.os.Build
import androidx.compose.runtime.Composable
import com.akexorcist.screenshotdetection.ScreenshotDetectionDelegate
import com.draratec.torralin.common.base.compose.BaseComposeActivity
import com.draratec.torralin.common.eventbus.EventBus
import data.CollectionDetailData
import event.ScreenshotEvent
import serialization.json

class CollectionDetailActivity : BaseComposeActivity<CollectionDetailData>(),
    ScreenshotDetectionDelegate.ScreenshotDetectionListener {
    private val screenshotDetector: ScreenshotDetectionDelegate = ScreenshotDetectionDelegate(this, this)

    /**
     * Lazy, so this is only created in the API 34+ branch where the callback type exists; onStop
     * passes the same instance to unregister.
     */
    private val screenCaptureCallback: Activity.ScreenCaptureCallback by lazy {
        Activity.ScreenCaptureCallback {
            EventBus.post(ScreenshotEvent.CollectionDetail)
        }
    }

    /**
     * Yields null both for a null string and for JSON that fails to decode, instead of throwing.
     */
    override fun deserialize(data: String?): CollectionDetailData? =
        data?.let { runCatching { json.decodeFromString(CollectionDetailData.serializer(), it) }.getOrNull() }

    @Composable
    override fun renderContent() {
        CollectionDetailScreen(extraData)
    }

    override fun onScreenCapturedWithDeniedPermission() {
        EventBus.post(ScreenshotEvent.CollectionDetail)
    }

    override fun onScreenCaptured(path: String) {
        EventBus.post(ScreenshotEvent.CollectionDetail)
    }

    override fun onStart() {
        super.onStart()
        // Exceptions while starting detection are swallowed, so they cannot crash onStart.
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
        runCatching {
            if (Build.VERSION.SDK_INT < 34) {
                screenshotDetector.stopScreenshotDetection()
            } else {
                unregisterScreenCaptureCallback(screenCaptureCallback)
            }
        }
    }
}
