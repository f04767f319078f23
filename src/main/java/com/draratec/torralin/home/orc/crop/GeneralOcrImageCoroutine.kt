/*
 * Turns an image URL into a PhotoOcrResult and sends it through the view model's retryEvent.
 * Except for the early exit, it runs the remote general OCR alongside a local detection on a
 * downloaded copy of the image. It merges their vision signals, then either sends the result
 * directly or has the repository classify the recognized text and rewrites the OCR mode from that
 * class. Each path that returns normally sends exactly one result.
 */
package com.draratec.torralin.home.orc.crop

import appcontext.AppContextHolder
import util.AppProvider
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.draratec.torralin.ai.AIManager
import com.draratec.torralin.ai.DetectResultWrap
import com.draratec.torralin.ai.detectClassifyCoroutine
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.MathOrcResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import ocr.OcrMode
import ocr.PhotoOcrResult
import androidx.compose.ui.layout.l_2
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun CoroutineScope.generalOcrImageCoroutine(
    inputText: String,
    useSuperAI: Boolean,
    imageUrl: String,
    viewModel: CropViewModel,
) {
    // When there is extra text and super AI is on, no recognition runs at all: the URL and text go
    // straight out in ANALYZEIMAGE mode.
    if (inputText.isNotEmpty() && useSuperAI) {
        viewModel.retryEvent.sendValue(
            PhotoOcrResult(
                ocrType = OcrMode.ANALYZEIMAGE,
                accessUrl = imageUrl,
                inputText = inputText,
                mockProvideQuestion = true
            )
        )
        return
    }

    // Both async blocks start at once in the caller's scope on the IO dispatcher, so the network
    // OCR overlaps the download and local model run.
    val generalOcr = async(Dispatchers.IO) {
        QuavaRoRepository.ocrMath(OcrMode.GENERAL.value, imageUrl, useSuperAI)
    }
    val deferred = async(Dispatchers.IO) {
        // The millisecond timestamp in the name separates files written by successive calls in the
        // same cache directory.
        val file = File("${viewModel.imageCacheDir}/IMG_${System.currentTimeMillis()}.jpg")
        // Download the image into the local file before running the local model on it
        suspendCancellableCoroutine<Unit> { continuation ->
            val context = AppContextHolder.getContext()
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // A write or compression failure resumes with the exception, so awaitAll
                        // rethrows it instead of leaving the coroutine suspended.
                        runCatching {
                            file.outputStream().use { outputStream ->
                                resource.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                            }
                        }.onSuccess {
                            continuation.resume(Unit)
                        }.onFailure {
                            continuation.resumeWithException(it)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // Failing the download fails the deferred, and through awaitAll the whole
                    // function, before any result is sent.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        continuation.resumeWithException(Exception("Load image failed"))
                    }

                })
        }
        AIManager.instance.loadModel(AppProvider.getApp()).detectClassifyCoroutine(
            Uri.fromFile(file)
        )
    }
    // awaitAll keeps argument order, so index 0 is the OCR result and index 1 the detection; the
    // casts below depend on that order.
    val results = awaitAll(generalOcr, deferred)
    val detectorResultWithFlag = results[0] as MathOrcResult
    val detectResult = results[1] as DetectResultWrap

    // && binds tighter than ||, so the server flag alone is enough; otherwise the local model must
    // be enabled and report a confident hit, e.g. server false, enabled, hit true gives true.
    val useVision = detectorResultWithFlag.useVision ||
            ConfigManager.isLocalCvModelEnabled(ConfigManager.getCachedConfig()) && detectResult.hasConfidentHit

    if (ConfigManager.isLocalCvModelEnabled(ConfigManager.getCachedConfig())) {
        // Keeps only detections with class index 1 and joins their class names with commas.
        val strFilter = detectResult.results.filter { it.classIndex == 1 }.joinToString(","){ it.className }
        l_2.h(imageUrl, strFilter, detectorResultWithFlag.useVision, detectResult.hasConfidentHit)
    }

    // apply changes the repository's result object in place, so mathOrcResult is that same
    // instance.
    val mathOrcResult = detectorResultWithFlag.apply {
        // Vision survives only for logged-in users outside super AI mode, and only if
        // checkVisionAccess returns without throwing; any exception turns it off.
        if (useVision && AuthManager.isLoggedIn() && !useSuperAI) {
            this.useVision = true
            this.useVision = runCatching {
                QuavaRoRepository.checkVisionAccess()
            }.isSuccess
        } else {
            this.useVision = false
        }
    }

    // Because of the early exit, a non-empty inputText reaching here means super AI is off.
    var photoOcrResult = PhotoOcrResult(
        content = mathOrcResult.content,
        ocrType = if (inputText.isNotEmpty())  OcrMode.ANALYZEIMAGE else OcrMode.GENERAL,
        mockProvideQuestion = useSuperAI,
        mathOrcResult = mathOrcResult,
        accessUrl = imageUrl,
        useVision = mathOrcResult.useVision
    )
    // Extra text skips pre-classification entirely.
    if (inputText.isNotEmpty()) {
        photoOcrResult.inputText = inputText
        viewModel.retryEvent.sendValue(photoOcrResult)
        return
    }

    // With neither pre-classify test enabled, the general result goes out unclassified.
    if (!ConfigManager.isPreClassifyTest2Or3Enabled(ConfigManager.getCachedConfig())) {
        viewModel.retryEvent.sendValue(photoOcrResult)
        return
    }
    // The Test2 flag chooses classifyText over classifyContent; null content is sent as an empty
    // string.
    val classifyResult = if (ConfigManager.isPreClassifyTest2Enabled(ConfigManager.getCachedConfig())) {
        QuavaRoRepository.classifyText(photoOcrResult.content ?: "", photoOcrResult.useVision)
    } else {
        QuavaRoRepository.classifyContent(photoOcrResult.content ?: "", photoOcrResult.useVision)
    }
    // Types are compared with OcrMode value strings; any unmatched type keeps GENERAL mode and
    // only records classifyId.
    when (classifyResult.type) {
        OcrMode.GEOMETRY.value -> {
            photoOcrResult = photoOcrResult.copy(
                ocrType = OcrMode.GEOMETRY,
                preClassifyScene = OcrMode.GENERAL.value,
                classifyId = classifyResult.id
            )
        }

        OcrMode.MATH.value -> { // 特化题目
            // preClassifyScene marks that the question was routed from GENERAL, and the structured
            // UI flag picks MATH3 over MATH2.
            photoOcrResult = photoOcrResult.copy(
                preClassifyScene = OcrMode.GENERAL.value,
                ocrType = if (ConfigManager.isMathStructuredUiEnabled(ConfigManager.getCachedConfig())) {
                    OcrMode.MATH3
                } else {
                    OcrMode.MATH2
                },
                classifyId = classifyResult.id
            )
        }

        else -> {
            photoOcrResult = photoOcrResult.copy(classifyId = classifyResult.id)
        }
    }
    viewModel.retryEvent.sendValue(photoOcrResult)
}
