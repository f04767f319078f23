/*
 * Decodes the image behind a content Uri on the IO dispatcher, saves it through the given
 * ImageSaver and posts a PhotoOcrResult on ocrResultEvent. The OCR mode and the sendDirectly flag
 * depend on the current value of remainingCount. As a CropViewModel extension it reads model,
 * isCropping and remainingCount and writes ocrResultEvent. The elapsed time is logged once the IO
 * block finishes.
 */
package com.draratec.torralin.home.orc.crop

import android.graphics.BitmapFactory
import android.net.Uri
import com.draratec.torralin.common.config.ConfigManager
import logging.AppLogger
import util.AppProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ocr.ImageSaver
import ocr.OcrMode
import ocr.PhotoOcrResult

/**
 * Must run inside a coroutine. Because of coroutineScope it returns only after the IO work and
 * logging are done, and an exception from the IO block, such as an unsupported mode, reaches the
 * caller.
 */
internal suspend fun CropViewModel.parseImageContent(targetImageUri: Uri, ocrCrop: ImageSaver) = coroutineScope {
    // Taken before switching to IO, so each result's startTime and the logged span include
    // decoding and saving.
    val startTime = System.currentTimeMillis()
    withContext(Dispatchers.IO) {
        // use closes the stream even if decoding throws; the !! in each branch throws if no bitmap
        // could be decoded.
        val bitmap = AppProvider.get().contentResolver.openInputStream(targetImageUri).use {
            BitmapFactory.decodeStream(it)
        }
        // The current crop mode decides which OCR type the result is sent as
        when(remainingCount.value) {
            2 -> {
                val path = ocrCrop.saveImage(model, bitmap!!)
                ocrResultEvent.postValue(
                    PhotoOcrResult(
                        ocrType = OcrMode.TRANSLATE,
                        sendDirectly = true,
                        isGpt4 = isCropping,
                        path = path,
                        startTime = startTime
                    )
                )
            }
            // Unlike every other mode, this branch leaves sendDirectly and content at the
            // PhotoOcrResult defaults.
            3 -> {
                val path = ocrCrop.saveImage(model, bitmap!!)
                ocrResultEvent.postValue(
                    PhotoOcrResult(
                        ocrType = OcrMode.GENERAL,
                        isGpt4 = isCropping,
                        path = path,
                        startTime = startTime
                    )
                )
            }
            5 -> {
                val path = ocrCrop.saveImage(model, bitmap!!)
                ocrResultEvent.postValue(
                    PhotoOcrResult(
                        content = "",
                        ocrType = OcrMode.GEOMETRY,
                        sendDirectly = true,
                        isGpt4 = isCropping,
                        path = path,
                        startTime = startTime
                    )
                )
            }
            4 -> {
                val path = ocrCrop.saveImage(model, bitmap!!)
                // The cached config is read on each call: MATH3 if the structured math UI is
                // enabled, else MATH2.
                val ocrMode = if (ConfigManager.isMathStructuredUiEnabled(ConfigManager.cachedConfig())) {
                    OcrMode.MATH3
                } else {
                    OcrMode.MATH2
                }
                ocrResultEvent.postValue(
                    PhotoOcrResult(
                        content = "",
                        ocrType = ocrMode,
                        sendDirectly = true,
                        isGpt4 = isCropping,
                        path = path,
                        startTime = startTime
                    )
                )
            }
            1 -> {
                val path = ocrCrop.saveImage(model, bitmap!!)
                ocrResultEvent.postValue(
                    PhotoOcrResult(
                        content = "",
                        ocrType = OcrMode.FLASHCARD,
                        sendDirectly = true,
                        isGpt4 = isCropping,
                        path = path,
                        startTime = startTime
                    )
                )
            }
            // Same GENERAL type as mode 3, but with sendDirectly set and empty content.
            6 -> {
                val path = ocrCrop.saveImage(model, bitmap!!)
                ocrResultEvent.postValue(
                    PhotoOcrResult(
                        content = "",
                        ocrType = OcrMode.GENERAL,
                        sendDirectly = true,
                        isGpt4 = isCropping,
                        path = path,
                        startTime = startTime
                    )
                )
            }

            else -> throw IllegalArgumentException("当前模式不支持！")
        }
    }
    // For example, a start at 1000 ms and a return here at 1350 ms logs "Spend: 350 ms.".
    val spendTime = System.currentTimeMillis() - startTime
    AppLogger.log(String.format("Spend: %d ms.", spendTime))
}
