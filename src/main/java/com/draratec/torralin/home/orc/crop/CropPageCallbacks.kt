package com.draratec.torralin.home.orc.crop

import com.draratec.torralin.home.ask.main.dialog.OcrSuperAIDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ocr.PhotoOcrResult

// The crop screen's steps that CropFragment names: its OCR and upload steps, and the Super-AI offer's factory.

/** The crop's OCR step: the cropped picture is decoded, saved and handed on as the scan mode's question. */
class CropOcrTask(
    private val uri: android.net.Uri,
    private val viewModel: CropViewModel,
    private val saver: ocr.ImageSaver,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.parseImageContent(uri, saver)
    }
}

/** The upload step: the saved crop is uploaded and read by the server's OCR and the detector. */
class OcrUploadTask(
    private val uploadResult: Ref.ObjectRef<Triple<String, Map<String, Any?>, String>?>,
    private val onlyCrop: Boolean,
    private val viewModel: CropViewModel,
    private val ocrResult: PhotoOcrResult,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.uploadAndParseMathjaxCoroutine(uploadResult, onlyCrop, viewModel, ocrResult)
    }
}

/** The Super-AI offer of the crop screen (EventRankPageFactory's case 1; that factory is left out for good). */
class CropSuperAIDialogFactory(private val kind: Int) : () -> OcrSuperAIDialog {
    override fun invoke() = OcrSuperAIDialog()
}
