/*
 * Compresses a bitmap to a file and returns that file's URI, throwing IllegalArgumentException
 * when the bitmap is null.
 */
package com.draratec.torralin.home.orc

import android.graphics.Bitmap
import android.net.Uri
import com.draratec.torralin.common.utils.compressImage
import utils.UriConverter

suspend fun saveBitmap(
    bitmap: Bitmap?
    ): Uri {
    bitmap ?: throw IllegalArgumentException("Take picture fail!")
    val photoFile = compressImage(bitmap)
    return UriConverter.fromFile(photoFile)
}
