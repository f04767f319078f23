/*
 * Turns a failed recognize-and-upload into a UI error event and statistics. Flashcard results go
 * to the flashcard handler and get EMPTY_ERROR, with no stats. All others map the ApiError
 * response code to an AskErrorType and a fail reason. They log a mathpix_error event when the
 * shared upload ref holds an upload result, then report the OCR outcome with its elapsed time.
 * CropViewModel.handleRecognizeResult gives the same ref to OcrUploadTask.
 */
package com.draratec.torralin.home.orc.crop

import app.api.ApiError
import app.model.isCodeInFirstGroup as isRetryableErrorCode

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.OcrStat
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.flashcards.FlashCardErrorHandler
import com.draratec.torralin.home.ask.main.AskViewModel
import ocr.OcrMode
import ocr.PhotoOcrResult

import kotlin.jvm.internal.Ref

class OcrErrorHandler(
    private val photoOcrResult: PhotoOcrResult,
    private val viewModel: CropViewModel,
    private val resultRef: Ref.ObjectRef<Triple<String, Map<String, Any?>, String>?>
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        val ocrType = photoOcrResult.ocrType
        val askErrorEvent = viewModel.askErrorEvent
        val isGpt4 = photoOcrResult.isGpt4
        if (ocrType == OcrMode.FLASHCARD) {
            FlashCardErrorHandler.handleError(throwable)
            askErrorEvent.sendValue(Pair(AskViewModel.AskErrorType.EMPTY_ERROR, isGpt4))
        } else {
            // Any other throwable has no code, so it takes the final branch: REQUEST_ERROR with
            // reason OTHER.
            val errorCode = if (throwable is ApiError) throwable.responseCode else null

            val statCode = if (errorCode != null && errorCode == 1024) {
                askErrorEvent.sendValue(Pair(AskViewModel.AskErrorType.ERROR_GPT4_LIMIT, isGpt4))
                OcrStat.FailReason.USAGE_LIMIT.value
            } else if (errorCode != null && errorCode == 1046) {
                askErrorEvent.sendValue(Pair(AskViewModel.AskErrorType.ERROR_SUPERAI_LIMIT, isGpt4))
                OcrStat.FailReason.USAGE_LIMIT.value
            } else if (errorCode != null && errorCode == 1047) {
                askErrorEvent.sendValue(Pair(AskViewModel.AskErrorType.ERROR_VIP_SUPER_AI_LIMIT, isGpt4))
                OcrStat.FailReason.USAGE_LIMIT.value
            } else if (errorCode != null && errorCode == 1026) {
                askErrorEvent.sendValue(Pair(AskViewModel.AskErrorType.ERROR_GPT4_NO_VIP, isGpt4))
                OcrStat.FailReason.USAGE_LIMIT.value
            } else if (errorCode != null && isRetryableErrorCode(errorCode)) {
                askErrorEvent.sendValue(Pair(AskViewModel.AskErrorType.EXCEEDED_FREE_USAGE_LIMIT, isGpt4))
                OcrStat.FailReason.USAGE_LIMIT.value
            } else if (errorCode != null && errorCode == 1021) {
                askErrorEvent.sendValue(Pair(AskViewModel.AskErrorType.ERROR_SHOW_AD, isGpt4))
                OcrStat.FailReason.USAGE_LIMIT.value
            } else if (errorCode != null && errorCode == 1022) {
                askErrorEvent.sendValue(Pair(AskViewModel.AskErrorType.ERROR_SHOW_SUBSCRIBE, isGpt4))
                OcrStat.FailReason.USAGE_LIMIT.value
            } else {
                // Among the codes that reach this branch, only 1014 counts as OCR_FAIL; the rest,
                // and a missing code, count as OTHER.
                val statCode = if (errorCode != null && errorCode == 1014) {
                    OcrStat.FailReason.OCR_FAIL.value
                } else {
                    OcrStat.FailReason.OTHER.value
                }
                askErrorEvent.sendValue(Pair(AskViewModel.AskErrorType.REQUEST_ERROR, isGpt4))
                statCode
            }

            val uploadResult = resultRef.element
            if (uploadResult != null) {
                // Works on a copy of the upload's map, so adding the code entry leaves the stored
                // result untouched; a missing code is written as "0".
                val map = uploadResult.second.toMutableMap()
                if (errorCode != null) {
                    map.put("code", errorCode.toString())
                } else {
                    map.put("code", "0")
                }
                StatTracker.logEvent("mathpix_error", map)
            }
            // Elapsed time is now minus startTime: a result started 2500 ms earlier reports 2500.
            OcrStat.reportOcrResult(ocrType.type, System.currentTimeMillis() - photoOcrResult.startTime, true, false, statCode)
        }
    }
}
