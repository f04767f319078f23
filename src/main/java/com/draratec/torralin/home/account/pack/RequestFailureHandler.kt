package com.draratec.torralin.home.account.pack

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.home.orc.crop.CropViewModel
import ocr.OcrMode
import ocr.PhotoOcrResult

/** A failed OCR request of the crop screen: the screen gets an error result for the picture (it then says recognition failed). */
class RequestFailureHandler(
    private val viewModel: CropViewModel,
    private val path: String,
    private val isBase64: Boolean,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.ocrResultEvent.sendValue(PhotoOcrResult(ocrType = OcrMode.ERROR, path = path, isGpt4 = isBase64))
    }
}
