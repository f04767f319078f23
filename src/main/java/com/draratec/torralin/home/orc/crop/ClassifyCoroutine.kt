/*
 * Decides the final OCR mode of a recognised question and emits it once on the view model's
 * classifiedEvent. Non-GENERAL results pass through unchanged, and so do GENERAL ones when both
 * pre-classify tests are off. Otherwise the content goes to the repository for classification, and
 * the returned type either rewrites the mode to GEOMETRY or a MATH variant or only stamps the
 * classify id. A failing repository call throws out of invoke with nothing emitted.
 */
package com.draratec.torralin.home.orc.crop

import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import ocr.OcrMode
import ocr.PhotoOcrResult

class ClassifyCoroutine(
    private val viewModel: CropViewModel,
    private val photoOcrResult: PhotoOcrResult
) {
    suspend fun invoke() {
        if (photoOcrResult.ocrType != OcrMode.GENERAL) {
            viewModel.classifiedEvent.sendValue(photoOcrResult)
            return
        }

        if (!ConfigManager.isPreClassifyTest2Or3Enabled(ConfigManager.getCachedConfig())) {
            viewModel.classifiedEvent.sendValue(photoOcrResult)
            return
        }

        // Test 2 uses classifyText and test 3 uses classifyContent; each check rereads the cached
        // config.
        val result = if (ConfigManager.isPreClassifyTest2Enabled(ConfigManager.getCachedConfig())) {
            QuavaRoRepository.classifyText(photoOcrResult.content ?: "", photoOcrResult.imgUseVision)
        } else {
            QuavaRoRepository.classifyContent(photoOcrResult.content ?: "", photoOcrResult.imgUseVision)
        }

        when (result.type) {
            OcrMode.GEOMETRY.type -> {
                viewModel.classifiedEvent.sendValue(
                    photoOcrResult.copy(
                        ocrType = OcrMode.GEOMETRY,
                        preClassifyScene = OcrMode.GENERAL.type,
                        classifyId = result.id
                    )
                )
            }
            OcrMode.MATH.type -> {
                viewModel.classifiedEvent.sendValue(
                    photoOcrResult.copy(
                        ocrType = if (ConfigManager.isMathStructuredUiEnabled(ConfigManager.getCachedConfig())) {
                            OcrMode.MATH3
                        } else {
                            OcrMode.MATH2
                        },
                        preClassifyScene = OcrMode.GENERAL.type,
                        classifyId = result.id
                    )
                )
            }
            else -> {
                viewModel.classifiedEvent.sendValue(
                    photoOcrResult.copy(
                        classifyId = result.id
                    )
                )
            }
        }
    }
}
