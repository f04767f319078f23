/*
 * Takes the crop screen's result and puts the access URL of the returned OCR result into the ask
 * input view as the selected image.
 */
package com.draratec.torralin.home.ask.main

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.AppLogger
import ocr.PhotoOcrResult
import androidx.core.content.IntentCompat

class CropResultCallback(
    private val fragment: AskFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // With no returned intent nothing happens. A missing or mistyped extra, or a null access
        // URL, sets the URL to an empty string.
        result.data?.also { data ->
            val photoOcrResult: PhotoOcrResult? = if (Build.VERSION.SDK_INT >= 33) {
                IntentCompat.getParcelableExtra(data, "extra_ocr_result", PhotoOcrResult::class.java)
            } else {
                data.getParcelableExtra<Parcelable>("extra_ocr_result") as? PhotoOcrResult
            }
            AppLogger.tag("cropLauncher")
            AppLogger.debug("photoOcrResult = $photoOcrResult")
            fragment.binding.inputView.selectImageUrl = photoOcrResult?.accessUrl ?: ""
        }
    }
}
