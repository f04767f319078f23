package com.draratec.torralin.testing

import android.graphics.Bitmap
import androidx.camera.view.PreviewView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/** Stand-in for the camera device behind CameraX's preview (no camera here): the preview shows [frame], the picture a test puts before the lens. */
@Implements(PreviewView::class, isInAndroidSdk = false)
class ShadowPreviewView : ShadowViewGroup() {
    @Implementation
    fun getBitmap(): Bitmap? = frame

    companion object {
        @JvmStatic
        var frame: Bitmap? = null
    }
}
