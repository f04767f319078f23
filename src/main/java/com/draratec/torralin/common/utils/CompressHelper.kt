/*
 * Compresses one image into a JPEG in the app cache with Luban and suspends until the file is
 * ready, failing after six seconds.
 */
package com.draratec.torralin.common.utils

import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.forjrking.lubankt.Luban
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

suspend fun compressImage(source: Any, clearCache: Boolean = true): File {
    val cacheDir = Utils.getApp().cacheDir
    val cachePath = (cacheDir?.absolutePath ?: "") + "/" + "compress"
    FileUtils.createOrExistsDir(FileUtils.getFileByPath(cachePath))
    // The cache is cleared by default, so files returned by earlier calls are deleted; pass false
    // to keep them.
    if (clearCache) FileUtils.deleteAllInDir(cachePath)
    // Only Bitmap, Uri, File or path String sources pass; anything else throws before Luban is
    // called.
    if (source !is Bitmap && source !is Uri && source !is File && source !is String) throw IllegalArgumentException("Type error! $source")
    val builder = Luban.with(Utils.getApp()).load(source)
        .setOutPutDir(cachePath)
        .concurrent(true)
        .format(Bitmap.CompressFormat.JPEG)
        .ignoreBy(200L)
        .quality(80)
    // When the six seconds run out, withTimeout throws TimeoutCancellationException; a Luban error
    // resumes the coroutine with that error.
    return withTimeout(6 * 1000L) {
        suspendCancellableCoroutine<File> { emit ->
            builder.compressObserver {
                onSuccess = { emit.resume(it) }
                onError = { e, _ -> emit.resumeWithException(e) }
            }.launch()
        }
    }
}
