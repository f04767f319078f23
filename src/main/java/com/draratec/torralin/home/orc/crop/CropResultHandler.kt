/*
 * Callback dispatched on switchCase; its working branch, 0, casts the untyped target and arg to
 * the crop fragment and the result, then routes on a VIP flag. A VIP holder goes through
 * consumSuperAI with vision and use-count consumption on, which also ends on mathOcrResultEvent,
 * with OcrFailureHandler turning vision off on failure. Otherwise the math result is emitted with
 * needSuperAi false, as CropMathResultHandler does.
 */
package com.draratec.torralin.home.orc.crop

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.MathOrcResult
import ocr.PhotoOcrResult

class CropResultHandler(
    private val switchCase: Int,
    private val target: Any,
    private val arg: Any,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (switchCase) {
            0 -> {
                val hasVip = value as Boolean
                // These casts throw unless callers pair case 0 with a CropFragment and a
                // PhotoOcrResult.
                val fragment = target as CropFragment
                val photoOcrResult = arg as PhotoOcrResult
                if (hasVip) {
                    fragment.viewModel.consumSuperAI(
                        photoOcrResult.copy(
                            imgUseVision = true,
                            consumeUseCount = true
                        )
                    )
                } else {
                    val originMathOrcResult = photoOcrResult.mathOrcResult
                    val mathOrcResult5 = originMathOrcResult?.copy(needSuperAi = false) ?: MathOrcResult(needSuperAi = false)
                    fragment.viewModel.mathOcrResultEvent.sendValue(
                        photoOcrResult.copy(
                            imgUseVision = false,
                            mathOrcResult = mathOrcResult5
                        )
                    )
                }
            }
            else -> {
                // The other case was kotlinx-coroutines' semaphore internals merged into this class (no public API).
                value as Throwable
            }
        }
    }
}
