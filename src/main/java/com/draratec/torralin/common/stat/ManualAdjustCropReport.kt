/*
 * Reports that the user changed an automatically proposed crop. It does this by sending the
 * initial bound next to the final crop, plus an upload token for the source image.
 */
package com.draratec.torralin.common.stat

import android.net.Uri
import android.os.Build
import android.os.Parcelable
import com.draratec.torralin.ai.AiRect
import com.blankj.utilcode.util.UriUtils
import com.yalantis.ucrop.UCropFragment

class ManualAdjustCropReport(
    private val cropResult: UCropFragment.UCropResult,
    private val initBound: AiRect
) {

    suspend fun report() {
        val data = cropResult.mResultData
        // requireNotNull throws if the result carries no extras or no input uri, so no event is
        // sent.
        val extras = requireNotNull(data.extras)
        val inputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable("com.crop.InputUri", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable<Parcelable>("com.crop.InputUri") as? Uri
        }
        requireNotNull(inputUri)
        // This suspends while the source image file is uploaded; the returned key becomes the
        // "path" value.
        val token = OcrImageUploader.fetchImageToken(UriUtils.uri2File(inputUri).absolutePath)

        // getInt returns 0 for any missing crop extra.
        val width = extras.getInt("com.crop.ImageWidth")
        val height = extras.getInt("com.crop.ImageHeight")
        val offsetX = extras.getInt("com.crop.OffsetX")
        val offsetY = extras.getInt("com.crop.OffsetY")

        val map = buildMap {
            put("path", token)
            // Both positions use the form x,y,width,height. For example, a bound at left 10, top
            // 20, 100 wide and 50 tall gives "10,20,100,50".
            put("position1", "${initBound.left},${initBound.top},${initBound.width()},${initBound.height()}")
            put("position2", "${offsetX},${offsetY},${width},${height}")
        }
        AnalyticsReporter.logEvent(
            "auto_selection_false",
            map
        )
    }
}
