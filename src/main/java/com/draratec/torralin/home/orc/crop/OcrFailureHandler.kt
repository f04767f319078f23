/*
 * Error callback for consumSuperAI that still emits the result on mathOcrResultEvent, but with
 * imgUseVision off, so failure and success reach the same event.
 */
package com.draratec.torralin.home.orc.crop

import com.draratec.torralin.common.kts.sendValue
import ocr.PhotoOcrResult

class OcrFailureHandler(
    private val viewModel: CropViewModel,
    private val photoOcrResult: PhotoOcrResult
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.mathOcrResultEvent.sendValue(
            photoOcrResult.copy(
                imgUseVision = false
            )
        )
    }
}
