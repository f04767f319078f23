/*
 * Saves a captured bitmap off the main thread, then opens the crop screen on the saved file's URI,
 * marked as taken by the camera.
 */
package com.draratec.torralin.home.orc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OcrViewModel.cropCapturedImage(
    context: Context,
    previewBorderBound: RectF,
    useGpt4: Boolean,
    onlyCrop: Boolean,
    bitmap: Bitmap?,
) {
    System.currentTimeMillis()
    // A null bitmap makes saveBitmap throw, so gotoCropImage is never reached.
    val uri = withContext(Dispatchers.IO) { saveBitmap(bitmap) }
    gotoCropImage(
            context = context,
            uri = uri,
            fromTakePhoto = true,
            previewBorderBound = previewBorderBound,
            useGpt4 = useGpt4,
            onlyCrop = onlyCrop,
    )
}
