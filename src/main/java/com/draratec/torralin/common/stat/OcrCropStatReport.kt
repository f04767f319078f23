/*
 * Logs the final crop rectangle together with an upload token for the source image, but only when
 * the device is on Wi-Fi and the registry flag ocr_crop_data_collection is on. Because the class
 * is a suspending function of CoroutineScope, an instance can be handed straight to a coroutine
 * builder. The scope is ignored, and invoke just runs report. Both checks come before the upload,
 * so a skipped report uploads nothing.
 */
package com.draratec.torralin.common.stat

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import app.registry.getRegistry
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope

class OcrCropStatReport(
    private val offsetX: Int,
    private val offsetY: Int,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val inputUri: Uri,
) : suspend (CoroutineScope) -> Unit {
    /** The crop screen's form: the last argument is the coroutine frame the decompiled call passed (unused). */
    constructor(offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int, inputUri: Uri, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(offsetX, offsetY, imageWidth, imageHeight, inputUri)

    override suspend fun invoke(scope: CoroutineScope) = report()

    suspend fun report() {
        // Crop data is only collected over Wi-Fi
        val connectivityManager =
            Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        @Suppress("DEPRECATION")
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        @Suppress("DEPRECATION")
        if (activeNetworkInfo == null || activeNetworkInfo.type != ConnectivityManager.TYPE_WIFI) return

        val isEnable = getRegistry().getBoolean("ocr_crop_data_collection")
        if (!isEnable) return

        val stat = buildMap {
            put("coord", "${offsetX},${offsetY},${imageWidth},${imageHeight}")
            // The upload runs inside buildMap's lambda, which is inline, so the suspend call is
            // allowed there.
            val token = OcrImageUploader.fetchImageToken(UriUtils.uri2File(inputUri).absolutePath)
            put("uri", token)
        }
        AnalyticsReporter.logEvent(
            "crop_coord",
            stat
        )
    }
}
