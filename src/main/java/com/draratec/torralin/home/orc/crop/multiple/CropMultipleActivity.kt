/*
 * Runs a crop screen whose Compose content embeds a classic FragmentContainerView, then drives
 * cropping and text recognition through CropViewModel. initView reads the launch extras, seeds
 * both view models and adds the launch image as the first list item. initViewObserver turns
 * view-model events into activity-result launches, camera-uri setup and recognition. initFlow
 * keeps the crop-frame tip in step with the image count and sends user-added images through the
 * same camera-uri setup. onRecognizeResult filters failed results and treats any list of more than
 * one image as crop-only.
 */
package com.draratec.torralin.home.orc.crop.multiple

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.draratec.torralin.ai.AiRect
import com.draratec.torralin.common.base.compose.BaseComposeActivity
import com.draratec.torralin.common.base.currentState
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.draratec.torralin.strings.R
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Intent
import ocr.CropImageSaver
import ocr.ImageSaver
import ocr.OcrMode
import ocr.PhotoOcrResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class CropMultipleActivity : BaseComposeActivity<Any>(), UCropFragmentCallback, ImageSaver {

    private val multipleViewModel by viewModel<CropMultipleViewModel>()
    private val cropViewModel by viewModel<CropViewModel>()

    /**
     * These three flags stay false until initView copies them from the launch intent's boolean
     * extras.
     */
    private var useGpt4 = false
    private var mockProvideQuestion = false
    private var onlyCrop = false

    /**
     * Assigned in initView and returned by CropContainer's AndroidView factory, so it must be set
     * before CropContainer composes or the lateinit access throws.
     */
    private lateinit var containerView: FragmentContainerView

    /**
     * Both launchers are created at construction because the activity-result API requires
     * registration before the activity reaches STARTED.
     */
    private val cropResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> cropViewModel.onCropResultReceive(result) }

    private val pickResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> cropViewModel.onImagePickResult(result) }

    private val bitmapSaver = CropImageSaver()

    /**
     * The id comes from View.generateViewId and is given to containerView in initView, so the
     * holder's container id matches the view that is actually created.
     */
    private val cropFragmentHolder = CropFragmentHolder(supportFragmentManager, View.generateViewId())

    private var imageUri: Uri? = null

    /**
     * Null when the launch intent has no "textBound" extra or it is not an AiRect.
     */
    private var textBound: AiRect? = null

    @Composable
    override fun renderContent() {
        CropMultipleScreen(cropFragmentHolder) { modifier ->
            CropContainer(modifier)
        }
    }

    @Composable
    fun CropContainer(modifier: Modifier) {
        // The factory hands back the one shared containerView, and the empty update block means
        // recomposition never changes that view.
        AndroidView(
            factory = { containerView },
            modifier = modifier,
            update = { }
        )
    }

    override fun initWindowConfig(window: Window) {
        // ADJUST_RESIZE shrinks the window when the keyboard opens; STATE_HIDDEN keeps the
        // keyboard closed on entry.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun initView() {
        super.initView()
        containerView = FragmentContainerView(this).apply {
            id = cropFragmentHolder.containerId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // API 33 and up use the typed getter; older versions use the untyped call with a safe
        // cast. A missing or wrongly typed extra falls back to Uri.EMPTY, so the first item never
        // gets a null uri.
        @Suppress("DEPRECATION")
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("uri", Uri::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("uri") as? Uri
        } ?: Uri.EMPTY

        imageUri = uri

        @Suppress("DEPRECATION")
        textBound = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("textBound", AiRect::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("textBound") as? AiRect
        }

        // A missing extra yields 3, and the value goes straight into remainingCount.
        val scanMode = intent.getIntExtra("scanMode", 3)

        useGpt4 = intent.getBooleanExtra("useGpt4", false)

        onlyCrop = intent.getBooleanExtra("onlyCrop", false)

        mockProvideQuestion = intent.getBooleanExtra("mockProvideQuestion", false)

        cropViewModel.remainingCount.value = scanMode

        cropViewModel.isCropping = useGpt4

        // The launch image joins the list whose size later decides between single and multiple
        // handling.
        multipleViewModel.addItem(CropImageItem(uri, textBound))

        //延迟淡入
        composeView.alpha = 0f
        // Alpha is set to 0 first so the fade starts from invisible, and it begins after a 400 ms
        // delay.
        composeView.animate()
            .alpha(1f)
            .setStartDelay(400)
            .start()
    }

    override fun LifecycleOwner.initViewObserver() {
        cropViewModel.permissionCheckEvent.observe(this) { pickResultLauncher.launch(it) }
        cropViewModel.cropPhotoEvent.observe(this) { cropResultLauncher.launch(it) }
        // The flag is computed when each event arrives, for example false with one image and true
        // with two.
        cropViewModel.cameraUriEvent.observe(this) { uri ->
            cropViewModel.doInitCameraUri(
                this@CropMultipleActivity,
                uri,
                multipleViewModel.currentState.imageList.size > 1
            )
        }
        cropViewModel.recognizeEvent.observe(this) { cropViewModel.startRecognizeByAi(it) }
        cropViewModel.ocrResultEvent.observe(this) { onRecognizeResult(it) }
        // The uploaded, read crop goes back to the caller, as the crop screen hands back its crop.
        cropViewModel.superAiEvent.observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_ocr_result", it))
            finish()
        }
    }

    override fun LifecycleOwner.initFlow() {
        //监听item添加和移除
        this@initFlow.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so the tip is re-applied
            // each time the screen returns.
            this@initFlow.repeatOnLifecycle(Lifecycle.State.STARTED) {
                multipleViewModel.state.map { it.imageList }.collect { items ->
                    val tip = getString(
                        if (items.size > 1) {
                            R.string.multi_capture_crop_tip
                        } else {
                            R.string.main_scan_crop_question
                        }
                    )
                    cropFragmentHolder.fragments.values.forEach {
                        // Fragments whose overlayView is still null are skipped and only get a tip
                        // on a later emission.
                        if (it.overlayView != null) {
                            it.setCropFrameCenterTopText(tip)
                        }
                    }
                }
            }
        }

        //由用户主动添加的图片
        this@initFlow.lifecycleScope.launch {
            this@initFlow.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each added image takes the same doInitCameraUri path as cameraUriEvent, with the
                // multiple flag read from the list at that moment.
                multipleViewModel.addedImageFlow.collect {
                    it.let {
                        cropViewModel.doInitCameraUri(
                            this@CropMultipleActivity,
                            it,
                            multipleViewModel.currentState.imageList.size > 1
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing; the UCrop result is not used in this activity.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult) {

    }

    override fun loadingProgress(loading: Boolean) = Unit

    /**
     * Passes the call to CropImageSaver and returns the string it produces.
     */
    override fun saveCroppedImage(cropImageDir: String, cropAreaBitmap: Bitmap): String {
        return bitmapSaver.saveCroppedImage(cropImageDir, cropAreaBitmap)
    }

    private fun onRecognizeResult(data: PhotoOcrResult) {
        // On an error result the screen stays open: the user sees a toast and superAiEnabled is
        // switched off.
        if (data.ocrType == OcrMode.ERROR) {
            showToast(getString(R.string.main_scan_recognize_failed), Toast.LENGTH_SHORT)
            cropViewModel.superAiEnabled.value = false
            return
        }

        // The path check only runs outside mock mode. There a null or empty path also closes the
        // screen, while mock mode lets such a result through.
        if (!mockProvideQuestion) {
            if (data.path.isNullOrEmpty()) {
                showToast(getString(R.string.main_scan_recognize_failed), Toast.LENGTH_SHORT)
                cropViewModel.superAiEnabled.value = false
                finish()
                return
            }
        }

        val hasMultipleItem = multipleViewModel.currentState.imageList.size > 1

        // With two images, both the copied result and the second argument are forced to crop-only.
        // With one image, the result keeps its own onlyCrop and the argument uses the launch
        // extra.
        cropViewModel.handleRecognizeResult(
            data.copy(
                onlyCrop = if (hasMultipleItem) true else data.onlyCrop,
                mockProvideQuestion = mockProvideQuestion,
                isGpt4 = useGpt4
            ),
            if (hasMultipleItem) true else onlyCrop,
            hasMultipleItem
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is cleared only after super.onDestroy has run.
        cropFragmentHolder.clear()
    }
}
