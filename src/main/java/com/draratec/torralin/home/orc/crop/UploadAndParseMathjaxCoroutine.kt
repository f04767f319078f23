/*
 * Uploads the cropped photo, then posts a PhotoOcrResult to the view model's superAiEvent.
 * Crop-only requests preload the uploaded image and stop there. Geometry requests skip OCR. All
 * other requests run the server math OCR and an on-device detection model in parallel. The two
 * results are merged to decide vision mode before the final copy is posted. uploadResult works as
 * an out-parameter the caller can read afterwards.
 */
package com.draratec.torralin.home.orc.crop

import android.net.Uri
import androidx.compose.ui.layout.l_2
import appcontext.AppContextHolder
import util.AppProvider
import com.bumptech.glide.Glide
import com.draratec.torralin.ai.AIManager
import com.draratec.torralin.ai.DetectResultWrap
import com.draratec.torralin.ai.detectClassifyCoroutine
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.MathOrcResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.OcrStat as OcrStatReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.ui2.unboxIntOrZero
import ocr.OcrMode
import ocr.PhotoOcrResult
import org.pytorch.Module
import java.io.File

internal suspend fun CoroutineScope.uploadAndParseMathjaxCoroutine(
    uploadResult: Ref.ObjectRef<Triple<String, Map<String, Any?>, String>?>,
    onlyCrop: Boolean,
    viewModel: CropViewModel,
    ocrResult: PhotoOcrResult

) {
    // The upload result is written into the caller's ObjectRef so the caller sees it too. A null
    // path is sent as an empty string.
    uploadResult.element =
        withContext(Dispatchers.IO) {
            viewModel.fetchSocraticAnswer(
                ocrResult.path ?: ""
            )
        }
    // The triple's first element is the image URL. A null upload result falls back to an empty
    // string.
    val imageUrl = uploadResult.element?.first ?: ""
    if (onlyCrop) {
        val context = AppContextHolder.getContext()
        // Glide preloads the uploaded URL into its cache before the event is posted.
        Glide.with(context).load(imageUrl).preload()
        viewModel.superAiEvent.value = ocrResult.copy(
            accessUrl = imageUrl,
            onlyCrop = true
        )
        return
    }
    // Geometry mode always goes to vision with the uploaded file field, and no OCR call is made.
    if (ocrResult.ocrType == OcrMode.GEOMETRY) { //分析文件，不执行ocr
        viewModel.superAiEvent.value =
            ocrResult.copy(
                useVision = true,
                accessUrl = imageUrl,
                fileField = uploadResult.element?.third
            )
        return
    }

    // awaitAll returns results in argument order, so index 0 is the OCR response and index 1 the
    // detection wrap. The casts below depend on this order.
    val result = awaitAll(

        async(Dispatchers.IO) {
            QuavaRoRepository.ocrMath(
                ocrResult.ocrType.value(),
                imageUrl,
                ocrResult.isGpt4
            )
        },

        async(Dispatchers.IO) {

            val module: Module = AIManager.instance.loadModel(AppProvider.getApp())
            val uri = Uri.fromFile(File(ocrResult.path ?: ""))
            withContext(Dispatchers.IO) {
                module.detectClassifyCoroutine(uri)
            }

        }

    )

    withContext(Dispatchers.IO) {

        // Latency is measured from ocrResult.startTime to now.
        OcrStatReporter.reportOcrResult(
            ocrResult.ocrType.value(),
            System.currentTimeMillis() - ocrResult.startTime,
            true,
            true,
            ""
        )
        val response = result[0] as MathOrcResult
        val detectWrap = result[1] as DetectResultWrap

        //如果线上模型开启了，且符合识别规则，server没有走图片识别，则切换使用图片识别
        val useVision = response.useVision || with(ConfigManager) {
            isLocalCvModelEnabled(getCachedConfig()) && detectWrap.hasConfidentHit()
        }

        if (ConfigManager.isLocalCvModelEnabled(ConfigManager.getCachedConfig())) {
            // Only results with classIndex 1 are joined by name, for example "a,b".
            val allLabel = detectWrap.results
                .filter { it.classIndex == 1 }
                .joinToString(",") { it.className }
            l_2.h(
                imageUrl,
                allLabel,
                response.useVision,
                detectWrap.hasConfidentHit()
            )
        }

        // The merged flag is written back into response, which is later attached as mathOrcResult.
        if (useVision) {
            response.useVision = true
        }

        // Vision carries through only for MATH2, MATH3 and GENERAL. For other modes,
        // response.useVision may still be set, but the posted useVision stays false.
        val tootTicle = useVision && (ocrResult.ocrType == OcrMode.MATH2 || ocrResult.ocrType == OcrMode.MATH3 || ocrResult.ocrType == OcrMode.GENERAL)

        // The loading flag and 2-second delay happen only for logged-in VIP users who are not on
        // isGpt4.
        if (tootTicle && UserInfoUtils.isCurrentUserVip() && !ocrResult.isGpt4) {
            if (AuthManager.isLoggedIn) {
                AnalyticsReporter.reportAnalytics("auto_superai")
                viewModel.loadingFlag.sendValue(true)
                delay(2000)
            }
        }
        // Null checkbox and circle counts become 0 through unboxIntOrZero.
        ocrResult.copy(
            content = response.content,
            fileField = uploadResult.element?.third,
            useVision = tootTicle,
            accessUrl = imageUrl,
            mathOrcResult = response,
            checkbox = response.checkboxCnt.unboxIntOrZero(),
            circle = response.circleCnt.unboxIntOrZero()
        )
    }.let {
        // This runs after withContext returns, so the event is set back on the calling context
        // rather than on the IO dispatcher.
        viewModel.superAiEvent.setValue(it)
    }

}
