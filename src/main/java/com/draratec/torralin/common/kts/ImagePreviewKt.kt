/*
 * Opens a full-screen OpenImage preview of pics, starting at currentPos. An empty list does
 * nothing, and runCatching swallows any exception thrown while setting up or showing the preview.
 */
package com.draratec.torralin.common.kts

import android.app.Activity
import android.widget.ImageView
import com.flyjingfish.openimagelib.OpenImage

fun Activity.showImagePreview(currentPos: Int = 0, pics: List<String>) {
    kotlin.runCatching {
        if (pics.isEmpty()) return@runCatching
        OpenImage.with(this@showImagePreview).apply {
            setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
            setImageUrlList(pics.map {
                if (it.startsWith("/")) "file://$it" else it
            })
            setClickPosition(currentPos)
            show()
        }
    }
}
