package com.draratec.torralin.common.kts

import android.app.Activity
import android.widget.ImageView
import com.flyjingfish.openimagelib.M_2

fun Activity.showImagePreview(currentPos: Int = 0, pics: List<String>) {
    kotlin.runCatching {
        // An empty list opens nothing. runCatching drops any exception thrown while building or
        // showing the preview.
        if (pics.isEmpty()) return@runCatching
        M_2(this@showImagePreview, true ).apply {
            o = true
            g = ImageView.ScaleType.CENTER_CROP
            g(pics.map {
                if (it.startsWith("/")) "file://$it" else it
            })
            f = currentPos
            e = currentPos
            h()
        }
    }
}
