package com.draratec.torralin.home.orc.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.FileUtils

import com.draratec.torralin.ai.AiRect
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.SocraticResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.account.pack.RequestFailureHandler
import com.draratec.torralin.home.ask.history.SwitchActionLambda
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.orc.crop.multiple.CropImageItem
import com.draratec.torralin.home.orc.crop.multiple.CropMultipleViewModel
import com.yalantis.ucrop.UCrop
import kotlin.jvm.internal.Ref
import livedata.LiveEventData
import ocr.CropImageSaver
import ocr.PhotoOcrResult
import org.koin.androidx.viewmodel.ext.android.getViewModel
import provider.StringProvider

/**
 * Holds the crop screen's state and the one-shot events the fragment observes for OCR,
 * classification, math and error results.
 */
class CropViewModel : BaseViewModel() {
    var pendingImage: Pair<Uri, AiRect?>? = null
    var isCropping = false

    /**
     * Starts at 3 before any value is posted.
     */
    val remainingCount = MutableLiveData<Int>(3)
    val ocrResultEvent = LiveEventData<PhotoOcrResult>()
    val socraticResultEvent = LiveEventData<Pair<SocraticResult?, Int>>()
    val retryEvent = LiveEventData<PhotoOcrResult>()
    val mathResultEvent = LiveEventData<Triple<Int, String, Boolean>>()
    val superAiEnabled = MutableLiveData<Boolean>()
    val classifiedEvent = LiveEventData<PhotoOcrResult>()
    /**
     * Resolved once, on the first getModel call, then reused.
     */
    private val modelLazy: Lazy<String> = lazy(StringProvider(1))
    val askErrorEvent = LiveEventData<Pair<AskViewModel.AskErrorType, Boolean>>()
    val superAiEvent = LiveEventData<PhotoOcrResult>()
    val mathOcrResultEvent = LiveEventData<PhotoOcrResult>()
    val loadingFlag = MutableLiveData<Boolean>()

    @JvmName("resolveModel") fun getModel(): String = modelLazy.value
    val model: String get() = getModel()
    val imageCacheDir: String get() = getModel()

    // Requests the upload parameters for the image, uploads it and returns the access URL, the upload result and the file id.
    suspend fun fetchSocraticAnswer(path: String): Triple<String, Map<String, Any?>, String> {
        // The file size is read first because the upload request takes it.
        val fileLength = FileUtils.getFileLength(path)
        val resp = QuavaRoRepository.uploadImage(path, fileLength, false)
        // Missing fields become empty strings or an empty map, so uploadToS3 is still called with
        // blanks instead of failing here.
        val uploadUrl = resp.data.uploadUrl ?: ""
        val fileField = resp.data.fileField ?: ""
        val accessUrl = resp.data.accessUrl ?: ""
        val formDataMap = resp.data.formData ?: emptyMap<String, Any?>()
        val id = resp.data.fileId ?: ""
        val uploadResp = QuavaRoRepository.uploadToS3(fileField, uploadUrl, path, accessUrl, formDataMap)
        return Triple(accessUrl, uploadResp, id)
    }

    /**
     * The subscription-plans call only acts as a gate: its response is discarded. On success the
     * result is emitted unchanged; on any failure OcrFailureHandler emits it with imgUseVision
     * false.
     */
    fun consumSuperAI(photoOcrResult: PhotoOcrResult) {
        launchOnLifecycle(
            state = loadingState,
            error = OcrFailureHandler(this, photoOcrResult)
        ) {
            QuavaRoRepository.api.getSubscriptionPlans(QuavaRoRepository.getAuthorizationHeader())
            mathOcrResultEvent.sendValue(photoOcrResult)
        }
    }

    /**
     * A failure is handed to RequestFailureHandler with the same path and base64 flag.
     */
    fun sendRequest(ocrStr: String, path: String, isBase64: Boolean) {
        launchOnLifecycle(
            state = loadingState,
            error = RequestFailureHandler(this, path, isBase64),
            block = { generalOcrImageCoroutine(ocrStr, isBase64, path, this@CropViewModel) }
        )
    }

    /** The recognised question is classified (GENERAL ones by the server) and handed on through classifiedEvent. */
    suspend fun uploadOcrResult(result: PhotoOcrResult) = ClassifyCoroutine(this, result).invoke()

    /** A failed classification hands the question on as it was read. */
    fun onOcrFailed(result: PhotoOcrResult) = classifiedEvent.sendValue(result)

    // The multi-crop's steps (crop/multiple/CropMultipleActivity observes these events).

    /** The system picker for one more picture (the multi-crop's add tile); its answer comes to [onImagePickResult]. */
    val permissionCheckEvent = LiveEventData<Intent>()

    /** A screen that crops a picture for the multi-crop (nothing of this version sends one); its answer comes to [onCropResultReceive]. */
    val cropPhotoEvent = LiveEventData<Intent>()

    /** A picture picked (or cropped) for the multi-crop, on its way to [doInitCameraUri]. */
    val cameraUriEvent = LiveEventData<Uri>()

    /** The multi-crop's crops joined into one picture, to be read by [startRecognizeByAi]. */
    val recognizeEvent = LiveEventData<Uri>()

    fun onImagePickResult(result: ActivityResult) {
        result.data?.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { cameraUriEvent.sendValue(it) }
    }

    fun onCropResultReceive(result: ActivityResult) {
        result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { UCrop.getOutput(it) }?.let { cameraUriEvent.sendValue(it) }
    }

    /** The picture joins [activity]'s multi-crop, framed whole; [multiple]: the crop holds several pictures already. */
    fun doInitCameraUri(activity: ComponentActivity, uri: Uri, @Suppress("UNUSED_PARAMETER") multiple: Boolean) {
        activity.getViewModel<CropMultipleViewModel>().addItem(CropImageItem(uri, null))
    }

    /** Reads the picture as the crop screen reads its crop ([parseImageContent]); the result (or an ERROR one) comes on [ocrResultEvent]. */
    fun startRecognizeByAi(uri: Uri) = launchOnLifecycleScope(null, false, SwitchActionLambda(this, 5), CropOcrTask(uri, this, CropImageSaver(), null))

    /**
     * Uploads a read picture and has the server read it, as the crop screen does ([OcrUploadTask]); the result comes on
     * [superAiEvent]. A failure goes to the crop screen's error step and ends the recognizing ([superAiEnabled]).
     * [multiple]: the picture joins several crops (the caller then asks [onlyCrop]).
     */
    fun handleRecognizeResult(result: PhotoOcrResult, onlyCrop: Boolean, @Suppress("UNUSED_PARAMETER") multiple: Boolean) {
        val upload = Ref.ObjectRef<Triple<String, Map<String, Any?>, String>?>()
        val onError = OcrErrorHandler(result, this, upload)
        launchOnLifecycleScope(onError = { onError(it); superAiEnabled.sendValue(false) }, block = OcrUploadTask(upload, onlyCrop, this, result, null))
    }
}
