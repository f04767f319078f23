/*
 * Holds the scan screen's state: the camera permission flow, the list of scan-mode tabs, and the
 * path from a taken or picked photo to the crop screen. A photo enters through gotoCropImage,
 * which compresses gallery images, gets a suggested crop rectangle from detectCropRect and sends
 * the outcome on cropResultEvent. detectCropRect either maps the viewfinder onto the image or runs
 * the AI model that onViewCreated loads and onCleared destroys; both work on the shared instance
 * held by AIManager. Permission outcomes are published on cameraPermissionState as a pair of
 * (granted, just prompted).
 */
package com.draratec.torralin.home.orc

import android.Manifest
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.ai.AIManager
import com.draratec.torralin.ai.AiRect
import com.draratec.torralin.ai.DetectResultWrap
import com.draratec.torralin.ai.detectClassify
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.PermissionRequester
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.compressImage
import com.draratec.torralin.strings.R as StringR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import livedata.LiveEventData
import ocr.PhotoOcrResult
import ocr.PhotoPreHandleResult
import app.ui.OcrTabItem
import home.actions.OcrActionInvoker
import util.AppProvider
import util.StringResolver
import utils.UriConverter
import com.blankj.utilcode.util.ScreenUtils
import util.VersionInfo
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import androidx.camera.core.CameraSelector
import com.draratec.torralin.home.HomeViewModel

class OcrViewModel : BaseViewModel() {

    val mode = 1
    val cropResultEvent = LiveEventData<PhotoPreHandleResult>()
    val failEvent = LiveEventData<PhotoOcrResult>()
    val loadingEvent = LiveEventData<Boolean>()

    // 摄像头权限状态 (Bool: 是否有权限, Bool: 是否刚弹出授权) false 无权限，true 有权限
    val cameraPermissionState = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * Created in onViewCreated and shut down and nulled in onCleared, so it is null before the
     * view is created.
     */
    var executor: ExecutorService? = null
    var busy: Boolean = false


    val cameraEnabled = MutableLiveData<Boolean>()
    val galleryEnabled = MutableLiveData<Boolean>()

    val scanShotsLazy = lazy { OcrDialogFactory(1).invoke() as String }
    val cropShotsLazy = lazy { OcrPathProvider(0).invoke() as String }

    /**
     * Four fixed shot tabs with types 0, 1, 3 and 4. Their titles are resolved once when the view
     * model is built, so they keep the language that was active at that time.
     */
    val shotItems: List<OcrTabItem> = listOf(
        OcrTabItem(
            title = StringResolver.getString(StringR.string.main_scan_qrcode_scan_code),
            type = 0,
            bg = R.drawable.bg_shot_scan,
            icon = R.drawable.ic_shot_scan,
            theme = Color.parseColor("#4BFFC9")
        ),
        OcrTabItem(
            title = StringResolver.getString(StringR.string.learning_hub_flash_cards_title),
            type = 1,
            bg = R.drawable.bg_shot_flashcard,
            icon = R.drawable.ic_shot_flashcard,
            theme = Color.parseColor("#FF488A")
        ),
        OcrTabItem(
            title = StringResolver.getString(StringR.string.main_scan_general_question),
            type = 3,
            bg = R.drawable.bg_shot_general,
            icon = R.drawable.ic_shot_general,
            theme = Color.parseColor("#8A85FF")
        ),
        OcrTabItem(
            title = StringResolver.getString(StringR.string.main_scan_math_question),
            type = 4,
            bg = R.drawable.bg_shot_math,
            icon = R.drawable.ic_shot_mathematics,
            theme = Color.parseColor("#FFCE21")
        )
    )

    val geometryItem: OcrTabItem = OcrTabItem(
        title = StringResolver.getString(StringR.string.geometry),
        type = 5,
        bg = R.drawable.bg_shot_geometry,
        icon = R.drawable.ic_shot_geometry,
        theme = Color.parseColor("#FF874C")
    )

    /** The math tutor's mode (6): a scanned question becomes a step-by-step tutor; offered where the config turns the tutor on. */
    val socraticItem: OcrTabItem = OcrTabItem(
        title = StringResolver.getString(StringR.string.socratic),
        type = 6,
        bg = R.drawable.bg_shot_socratic,
        icon = R.drawable.ic_shot_socratic,
        theme = Color.parseColor("#3DD6F5")
    )


    /** The tabs of the scan view: the shot modes, in their order, then geometry where offered. */
    @Suppress("UNCHECKED_CAST")
    val tabItems by lazy { OcrActionInvoker(this, 3)() as List<OcrTabItem> }


    /**
     * When the permission is already granted, (true, false) is set at once without a coroutine;
     * otherwise the check runs in a lifecycle coroutine.
     */
    fun checkCameraPermission() {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            cameraPermissionState.value = Pair(true, false)  // 有权限
        } else {
            launchOnLifecycleScope {
                // An earlier denial is consumed here: the flag is reset, so only this one check
                // skips the prompt and reports (false, false).
                if (PermissionRequester.permissionDenied) {
                    // 拒绝权限了，一切按照拒绝权限的逻辑
                    PermissionRequester.permissionDenied = false
                    cameraPermissionState.value = Pair(false, false)
                    return@launchOnLifecycleScope
                }
                // Suspends until the user answers. The second value is true so that observers know
                // the prompt was just shown and the decision is fresh.
                val granted =
                    PermissionRequester.requestPermission(Manifest.permission.CAMERA, null)
                cameraPermissionState.value = Pair(granted, true) // 按照授予结果来弹窗
            }
        }
    }

    /**
     * Stops the executor from taking new tasks, then destroys the shared model and sets
     * AIManager's module to null. runCatching swallows any failure raised during that release.
     */
    override fun onCleared() {
        super.onCleared()
        executor?.shutdown()
        executor = null

        val sdk = AIManager.instance
        // 释放模型，失败时忽略
        runCatching {
            if (VersionInfo.isDebug()) {
                Log.e("AISdk", "\u9500\u6bc1\u6a21\u578b\u5b9e\u4f8b")
            }
            sdk.module?.destroy()
            sdk.module = null
        }
    }


    override fun onViewCreated() {
        executor = Executors.newSingleThreadExecutor()
        // loadModel runs on the IO dispatcher so that the main thread does not wait for it.
        launchOnLifecycle {
            val sdk = AIManager.instance
            val application = AppProvider.get()
            // 后台加载模型
            withContext(Dispatchers.IO) {
                sdk.loadModel(application)
            }
        }
    }

    /**
     * Reset after each crop attempt: on success 200 ms after the result is sent, and on error
     * through the error callback. This method never sets it to true.
     */
    val cropRunning = AtomicBoolean(false)
    fun gotoCropImage(
        context: Context,
        uri: Uri,
        fromTakePhoto: Boolean,
        previewBorderBound: RectF?,
        useGpt4: Boolean,
        onlyCrop: Boolean
    ) {
        launchOnLifecycle(error = { cropRunning.set(false) }) {
            // Camera shots are used as they are; gallery images are compressed first and then
            // referenced through a file URI.
            val finalUri = if (fromTakePhoto) {
                uri
            } else {
                // 相册图片先压缩
                val compressedFile = compressImage(uri)
                UriConverter.fromFile(compressedFile)
            }

            // The viewfinder rectangle is in screen coordinates and only describes camera shots,
            // so gallery images get no visible rectangle.
            val bound = if (fromTakePhoto) previewBorderBound else null
            val aiRect = detectCropRect(
                context = context,
                uri = finalUri,
                visibleRect = bound,
                aiCropEnabled = ConfigManager.isAiCropEnabled(ConfigManager.getCachedConfig())
            )
            cropResultEvent.sendValue(
                PhotoPreHandleResult(
                    imageUri = finalUri,
                    textBound = aiRect,
                    fromTakePhoto = fromTakePhoto,
                    useGpt4 = useGpt4,
                    onlyCrop = onlyCrop
                )
            )
            // The flag stays set for 200 ms after the event is sent, so anything checking
            // cropRunning still sees a crop in progress during that time.
            delay(200)
            cropRunning.set(false)
        }
    }

    /**
     * Returns the suggested crop in image pixel coordinates, or null when there is nothing to
     * suggest.
     */
    private suspend fun detectCropRect(
        context: Context,
        uri: Uri,
        visibleRect: RectF?,
        aiCropEnabled: Boolean
    ): AiRect? {
        // With AI crop off, only the image size is needed. inJustDecodeBounds makes decodeStream
        // fill outWidth and outHeight without decoding pixels, and the viewfinder is scaled to
        // that size. With no viewfinder the result is null, and a null input stream throws
        // IllegalArgumentException.
        if (!aiCropEnabled) {
            return requireNotNull(AppProvider.get().contentResolver.openInputStream(uri))
                .use {
                    val option = BitmapFactory.Options()
                    option.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(it, null, option)
                    visibleRect?.scaleToRect(option.outWidth, option.outHeight)
                }
        }

        val model = AIManager.instance.loadModel(context)
        val result: DetectResultWrap = withContext(Dispatchers.IO) {
            model.detectClassify(uri, true)
        }
        // Keeps only class 0 detections whose score is at least 0.01; a score equal to the
        // threshold is kept.
        val detections = result.results.filter { it.classIndex == 0 && it.score >= 0.01 }
        if (visibleRect != null) {
            // Maps the viewfinder into the detector's reported image size, so both rectangles
            // share one coordinate system.
            val screenRect = visibleRect.scaleToRect(
                result.imageWidth,
                result.imageHeight
            )
            val bestRect = detections.map { it.rect }
            var bestMatch: AiRect? = null
            var bestIntersectionArea = 0f
            // 选出与取景框重叠面积最大的检测框
            bestRect.forEach { rect ->
                if (RectF(rect).intersect(screenRect)) {
                    // intersect is called on a RectF copy, so rect itself is left untouched. The
                    // overlap is rebuilt by clamping each edge to the viewfinder: for detection
                    // (0,0,100,100) and viewfinder (50,50,200,200) this gives (50,50,100,100), an
                    // area of 2500.
                    val left = rect.left.coerceAtLeast(screenRect.left)
                    val top = rect.top.coerceAtLeast(screenRect.top)
                    val right = rect.right.coerceAtMost(screenRect.right)
                    val bottom = rect.bottom.coerceAtMost(screenRect.bottom)
                    val intersectionArea = if (right < left || bottom < top) 0f
                    else (right - left) * (bottom - top)
                    // The comparison is strictly greater, so on equal areas the earlier detection
                    // wins and a zero-area overlap is never chosen.
                    if (intersectionArea > bestIntersectionArea) {
                        bestIntersectionArea = intersectionArea
                        bestMatch = rect
                    }
                }
            }
            // The analytics event is logged only when a detection was picked, not when falling
            // back to the viewfinder.
            if (bestMatch != null) {
                AnalyticsReporter.logEvent("auto_selection")
            }
            // When no detection overlaps, the whole viewfinder becomes the crop.
            return bestMatch ?: screenRect
        } else {
            // Without a viewfinder the highest-scoring detection is used; when no detection is
            // left, the result is null.
            val best = detections.maxByOrNull { it.score } ?: return null
            val bestMatch = best.rect
            AnalyticsReporter.logEvent("auto_selection")
            return bestMatch
        }
    }

    // 将屏幕坐标系下的矩形换算到图片尺寸
    fun RectF.scaleToRect(inputWidth: Int, inputHeight: Int): AiRect {
        // Treats the rectangle as full-screen coordinates and scales each axis by image size over
        // screen size. For a 1080x2400 screen and a 3000x4000 image, left 540 becomes 540 / 1080 *
        // 3000 = 1500 and top 1200 becomes 1200 / 2400 * 4000 = 2000.
        val sW = ScreenUtils.getScreenWidth()
        val sH = ScreenUtils.getScreenHeight()
        return AiRect(
            left = this.left / sW * inputWidth,
            top = this.top / sH * inputHeight,
            right = this.right / sW * inputWidth,
            bottom = this.bottom / sH * inputHeight
        )
    }

    /**
     * This is a val, so the back camera cannot be switched.
     */
    val lensFacing = CameraSelector.LENS_FACING_BACK
    val isCapturing = AtomicBoolean(false)
    /**
     * Null until bindHomeViewModel is called.
     */
    var homeViewModel: HomeViewModel? = null

    fun bindHomeViewModel(viewModel: HomeViewModel) {
        homeViewModel = viewModel
    }

    fun clearIntegralBypassCache() = clearCache()

    /** Confirms the web login of a scanned code's key [key] with the server. */
    fun confirmQrLogin(key: String) {
        // Runs the confirmation in a lifecycle coroutine, so the call returns before the server
        // answers.
        launchOnLifecycle { qrCodeAuthConfirmAction(key) }
    }
}
