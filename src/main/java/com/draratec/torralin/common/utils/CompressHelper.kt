package com.draratec.torralin.common.utils

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Accepts only Bitmap, Uri, File or String; anything else throws IllegalArgumentException.
 */
suspend fun compressImage(source: Any, clearCache: Boolean = true): File {
    val cacheDir = G2.K_2.a().cacheDir
    val cachePath = (cacheDir?.absolutePath ?: "") + "/" + "compress"
    G2.k_2.d(G2.k_2.h(cachePath))
    // Pass clearCache = false to keep earlier results in the directory.
    if (clearCache) G2.k_2.e(cachePath)
    val builder: com.forjrking.lubankt.c_2<*, File> = when (source) {
        is Bitmap -> com.forjrking.lubankt.f_2.a_2.a().a(source, com.forjrking.lubankt.j_2(source))
        is Uri -> com.forjrking.lubankt.f_2.a_2.a().a(source, com.forjrking.lubankt.i_2.c)
        is File -> com.forjrking.lubankt.f_2.a_2.a().a(source, com.forjrking.lubankt.g_2.c)
        is String -> com.forjrking.lubankt.f_2.a_2.a().a(source, com.forjrking.lubankt.h_2.c)
        else -> throw IllegalArgumentException("Type error! $source")
    }
    builder.b = cachePath
    builder.c = true
    // Output is always JPEG, whatever the source format.
    builder.e = Bitmap.CompressFormat.JPEG
    builder.d = 200L
    builder.a_5 = 80
    // If compression has not delivered within 6 seconds, this throws TimeoutCancellationException
    // and cancels the wait.
    return withTimeout(6 * 1000L) {
        suspendCancellableCoroutine<File> { emit ->
            // observe the compression result on the main thread, then start compressing
            runBlocking(Dispatchers.Main.immediate) {
                val result = P4.a_2<File>()
                result.a = {}
                result.b = {}
                result.c = { emit.resume(it) }
                result.d = { e, _ -> emit.resumeWithException(e) }
                builder.f.observe(builder.h, P4.b_2(result))
                builder
            }
            // Starts only after the observer is registered, so an early result cannot be missed.
            builder.a(G2.z_2.g(builder.h), builder.f)
        }
    }
}
