package com.draratec.torralin.common.stat

import G2.J_2
import G2.K_2
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import app.registry.a_2

class OcrCropStatReport(
    private val offsetX: Int,
    private val offsetY: Int,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val inputUri: Uri,
) {

    /**
     * Sends the crop rectangle and an uploaded image token, only on Wi-Fi and only while the
     * ocr_crop_data_collection flag is on.
     */
    suspend fun report() {
        // Crop data is only collected over Wi-Fi
        val connectivityManager =
            K_2.a().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        @Suppress("DEPRECATION")
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        @Suppress("DEPRECATION")
        if (activeNetworkInfo == null || activeNetworkInfo.type != ConnectivityManager.TYPE_WIFI) return

        val isEnable = a_2.a().a("ocr_crop_data_collection")
        if (!isEnable) return

        val stat = buildMap {
            // Format is x,y,width,height, e.g. "10,20,300,400".
            put("coord", "${offsetX},${offsetY},${imageWidth},${imageHeight}")
            // The event is logged only after the upload call returns.
            val token = OcrImageUploader.fetchImageToken(J_2.c(inputUri).absolutePath)
            put("uri", token)
        }
        AnalyticsReporter.logEvent(
            "crop_coord",
            stat
        )
    }
}
