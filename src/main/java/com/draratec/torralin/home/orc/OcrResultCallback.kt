/*
 * Takes an activity result, reads the OCR result from its extras and posts it to the view model's
 * failEvent.
 */
package com.draratec.torralin.home.orc

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import compat.OcrResultReader
import logging.AppLogger
import ocr.PhotoOcrResult

class OcrResultCallback(
    private val fragment: OcrFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A result with no intent or no extras is ignored and posts nothing.
        val bundle = result.data?.extras ?: return
        val ocrResult =
            if (Build.VERSION.SDK_INT >= 33) {
                OcrResultReader.read(bundle) as PhotoOcrResult?
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("extra_ocr_result") as? PhotoOcrResult
            }
        AppLogger.tree.verbose("cropLauncher")
        AppLogger.tree.log("ocrResult = $ocrResult")
        fragment.viewModel.failEvent.value = ocrResult
    }
}
