/*
 * Callback that takes a VIP flag. When the flag is false, it emits the result on
 * mathOcrResultEvent with vision off and needSuperAi cleared, building a fresh MathOrcResult if
 * none exists; a true flag emits nothing.
 */
package com.draratec.torralin.home.orc.crop

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.MathOrcResult
import ocr.PhotoOcrResult

class CropMathResultHandler(
    private val photoOcrResult: PhotoOcrResult,
    private val fragment: CropFragment
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Any non-Boolean value, null included, makes this cast throw.
        val hasVip = value as Boolean
        if (!hasVip) {
            val originMathOrcResult = photoOcrResult.mathOrcResult
            val mathOrcResult5 = originMathOrcResult?.copy(
                needSuperAi = false
            ) ?: MathOrcResult(
                needSuperAi = false
            )
            fragment.viewModel.mathOcrResultEvent.sendValue(
                photoOcrResult.copy(
                    imgUseVision = false,
                    mathOrcResult = mathOrcResult5
                )
            )
        }
    }
}
