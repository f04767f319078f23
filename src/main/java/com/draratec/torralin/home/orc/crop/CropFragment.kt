/*
 * Hosts the uCrop editor for a scanned image and turns the confirmed crop into an OCR request.
 * initArgumentsData first reads the image Uri, an optional initial bound and the scan mode into
 * the view model. initView then builds a UCropFragment that writes to a temporary JPEG, and the
 * confirm button asks that child fragment to crop. uCrop reports back through onCropFinish, which
 * launches CropOcrTask on success and a crop statistics report on the IO dispatcher. The observers
 * in initViewObserver handle the view model's LiveData and events, including superAiEnabled, which
 * this class sets on confirm and on failure.
 */
package com.draratec.torralin.home.orc.crop

import statutil.ScanModeStat as ScanSource

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.touch.DebouncedClickListener
import app.ui.AskComponentSupplier
import app.ui.BotComponentSupplier
import app.ui.CropComponentSupplier
import app.ui.callbacks.ComponentFactory
import util.NumberUtils as FontResolver

import com.draratec.torralin.ai.AiRect
import com.draratec.torralin.common.audio.record.UiCallback
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.DispatchingCallback
import com.draratec.torralin.common.auth.UiEventHandler
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.im.MultiCaseLambda
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.OcrCropStatReport
import com.draratec.torralin.common.stat.PicMenuClass
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.flashcards.edit.FlashCardEditCallback
import com.draratec.torralin.flashcards.edit.ResultCallback
import com.draratec.torralin.flashcards.list.ResultDispatcher
import com.draratec.torralin.home.orc.crop.CropSuperAIDialogFactory
import com.draratec.torralin.home.ask.history.SwitchActionLambda
import com.draratec.torralin.home.ask.main.dialog.OcrSuperAIDialog
import com.draratec.torralin.home.databinding.FragmentCropBinding
import com.draratec.torralin.home.hub.game.process.ProcessResultCallback
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback

import kotlinx.coroutines.Dispatchers

import ocr.AiRectCropListener
import ocr.CropImageSaver
import ocr.ImageSaver
import ocr.OcrMode

import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.FileUtils
import utils.StatusBarHelper as StatusBarMetrics
import util.StringResolver

import java.util.LinkedHashMap

class CropFragment : BaseViewModelFragment<FragmentCropBinding,CropViewModel>(), UCropFragmentCallback, ImageSaver {
    /**
     * Does the actual saving for saveCroppedImage and is bound to this fragment in initView.
     */
    val cropHelper = CropImageSaver()
    val imageLoader by lazy(ComponentFactory(4))
    val bitmapProcessor by lazy(AskComponentSupplier(7))
    val fileHelper by lazy(BotComponentSupplier(3))
    val resultParser by lazy(CropComponentSupplier(5))

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; results go to ProcessResultCallback.
     */
    val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProcessResultCallback(this, 1)
    )

    val superAiDialog: OcrSuperAIDialog by lazy(CropSuperAIDialogFactory(1))
    /**
     * These three flags are filled from the arguments in initArgumentsData; onlyCrop switches the
     * analytics source to "8", and useGpt4 goes to the access check and to viewModel.isCropping.
     */
    var useGpt4 = false
    var mockProvideQuestion = false
    var onlyCrop = false

    override fun initArgumentsData(arguments: Bundle) {
        super.initArgumentsData(arguments)
        val uri: Uri?
        val textBound: AiRect?
        if (Build.VERSION.SDK_INT >= 33) {
            uri = arguments.getParcelable("uri", Uri::class.java)
            textBound = arguments.getParcelable("textBound", AiRect::class.java)
        } else {
            uri = arguments.getParcelable<Parcelable>("uri") as? Uri
            textBound = arguments.getParcelable<Parcelable>("textBound") as? AiRect
        }

        // scanMode defaults to 3 when absent and is stored in viewModel.remainingCount, which the
        // rest of this fragment reads as the scan mode.
        val fromImage = arguments.getInt("scanMode", 3)
        this.useGpt4 = arguments.getBoolean("useGpt4")
        this.onlyCrop = arguments.getBoolean("onlyCrop")
        this.mockProvideQuestion = arguments.getBoolean("mockProvideQuestion")
        viewModel.remainingCount.value = fromImage
        viewModel.isCropping = this.useGpt4

        // A missing uri becomes Uri.EMPTY, so pendingImage is set here; initView calls
        // requireNotNull on it, so this must run before initView.
        viewModel.pendingImage = Pair(uri ?: Uri.EMPTY, textBound)
    }

    /**
     * Implements ImageSaver by delegating to cropHelper and returning its path unchanged.
     */
    override fun saveCroppedImage(cropImageDir: String, bitmap: Bitmap): String {
        return cropHelper.saveCroppedImage(cropImageDir, bitmap)
    }

    override fun initListener() {
        binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val mode = FontResolver.unboxIntOrZero(viewModel.remainingCount.value)
                // Mode 1 skips the access check; any other mode is mapped to an OcrMode code, and
                // confirm stops if InviteManager denies access. For example, scanMode 4 sends
                // OcrMode.MATH.code with the current useGpt4 flag.
                if (mode != 1) {
                    val requireActivity = requireActivity()
                    SubscribeHelper.vipRewardValue
                    val gpt4 = useGpt4

                    // Values outside 1 to 6 yield a null code.
                    val modeCode: String? = when (viewModel.remainingCount.value) {
                        5 -> OcrMode.GEOMETRY.code
                        1 -> OcrMode.FLASHCARD.code
                        2 -> OcrMode.TRANSLATE.code
                        3 -> OcrMode.GENERAL.code
                        4 -> OcrMode.MATH.code
                        6 -> OcrMode.SOCRATIC.code
                        else -> null
                    }
                    val check = InviteManager.checkAccessAndShowDialog(requireActivity, modeCode, gpt4, false)
                    if (!check) return
                }
                // Set before cropping starts; onCropFinish resets it to false if uCrop returns no
                // output.
                viewModel.superAiEnabled.value = true
                val fragment = childFragmentManager.findFragmentByTag("UCropFragment") as? UCropFragment
                // Cropping is asynchronous and the result arrives in onCropFinish. If no child
                // fragment carries this tag, nothing is cropped, but the click is still logged.
                fragment?.cropAndSaveImage()
                // The analytics source is the fixed "8" in crop-only mode; otherwise
                // ScanSource.sourceOf derives it from the scan mode.
                if (onlyCrop) {
                    UserManager.isLoggedIn()
                    val params = LinkedHashMap<String, String>()
                    params["class"] = PicMenuClass.SOLVE.value
                    params["source"] = "8"
                    AnalyticsReporter.logEvent("pic_menu_click", params)
                } else {
                    UserManager.isLoggedIn()
                    val counts = FontResolver.unboxIntOrZero(viewModel.remainingCount.value)
                    val params = LinkedHashMap<String, String>()
                    params["class"] = PicMenuClass.SOLVE.value
                    params["source"] = ScanSource.sourceOf(counts)
                    AnalyticsReporter.logEvent("pic_menu_click", params)
                }
            }
        })
        binding.btnCancel.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The activity is finished first, and the cancel event is logged afterwards with
                // the same source rule as confirm.
                requireActivity().finish()
                if (onlyCrop) {
                    UserManager.isLoggedIn()
                    val params = LinkedHashMap<String, String>()
                    params["class"] = PicMenuClass.CANCEL.value
                    params["source"] = "8"
                    AnalyticsReporter.logEvent("pic_menu_click", params)
                } else {
                    UserManager.isLoggedIn()
                    val counts = FontResolver.unboxIntOrZero(viewModel.remainingCount.value)
                    val params = LinkedHashMap<String, String>()
                    params["class"] = PicMenuClass.CANCEL.value
                    params["source"] = ScanSource.sourceOf(counts)
                    AnalyticsReporter.logEvent("pic_menu_click", params)
                }
            }
        })
    }

    override fun initData() {}

    override fun initView() {
        val window = requireActivity().window
        // Goes full screen and hides any view in the decor tagged TAG_STATUS_BAR.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val vStatus =
            (window.decorView as ViewGroup).findViewWithTag<View>("TAG_STATUS_BAR")
        if (vStatus != null) {
            vStatus.visibility = View.GONE
        }
        // Remove the status bar offset previously added to the TAG_OFFSET view
        val v =
            window.decorView.findViewWithTag<View>("TAG_OFFSET")
        if (v != null) {
            // Tag key -123 records whether the status bar height was added to this view's top
            // margin. The height is subtracted once and the flag is cleared, so a repeated
            // initView does not subtract it again.
            val tag = v.getTag(-123)
            if (tag != null && tag as Boolean) {
                val params =
                    v.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    params.leftMargin,
                    params.topMargin - StatusBarMetrics.getStatusBarHeight(),
                    params.rightMargin,
                    params.bottomMargin
                )
                v.setTag(-123, false)
            }
        }
        binding.titleBar.title = getString(R.string.main_scan_question)
        // Scan mode 6, which maps to SOCRATIC on confirm, labels the confirm button with the
        // generate text.
        if (viewModel.remainingCount.value == 6) {
            binding.btnConfirm.setText(getString(R.string.common_generate))
        }
        val cropBinding = binding
        // Both calls throw IllegalArgumentException if pendingImage was never set; rect itself may
        // be null when no textBound argument was given.
        val uri = requireNotNull(viewModel.pendingImage).first
        val rect = requireNotNull(viewModel.pendingImage).second
        cropHelper.bindHost(this)
        // The temporary file is deleted and recreated on each initView and used as uCrop's
        // destination; onCropFinish reads the result back through UCrop.getOutput.
        FileUtils.createFileByDeleteOldFile(PathUtils.getInternalAppDataPath() + "/crop/crop_tmp.jpg")
        val crop = UCrop.of(uri, Uri.fromFile(FileUtils.getFileByPath(PathUtils.getInternalAppDataPath() + "/crop/crop_tmp.jpg")))
        val options = UCrop.Options()
        // The output is JPEG at quality 75, with bottom controls, grid and frame hidden and
        // free-style cropping enabled.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(75)
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(true)
        options.setShowCropGrid(false)
        options.setShowCropFrame(false)
        options.setExtraCropGridOutPadding(0)
        options.setMaxBitmapSize(2097152)
        options.setRootViewBackgroundColor(Color.BLACK)
        options.setCenterCropText(StringResolver.resolve(R.string.main_scan_crop_question, null))
        options.setCropInitBound(rect)
        options.setAllowedGestures(1, 0, 0)
        val fragment = crop.withOptions(options).fragment
        fragment.setOnManualAdjustCompleteListener(AiRectCropListener())
        val id = cropBinding.flCrop.id
        cropHelper.bindHost(this)
        // The child is added under the tag "UCropFragment" so the confirm button can find it.
        // setMaxLifecycle caps it at STARTED, and commitAllowingStateLoss avoids an exception if
        // state was already saved.
        childFragmentManager.beginTransaction()
            .add(id, fragment, "UCropFragment")
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            .commitAllowingStateLoss()
        // The whole layout starts invisible and fades in after a 400 ms delay.
        binding.root.alpha = 0.0f
        binding.root.animate().alpha(1.0f).setStartDelay(400L).start()
    }

    /**
     * Every observer is bound to the receiver LifecycleOwner rather than to the fragment itself,
     * so delivery follows that owner's lifecycle.
     */
    override fun LifecycleOwner.initViewObserver() {
        viewModel.superAiEnabled.observe(
            this,
            DispatchingCallback(
                this@CropFragment,
                10
            )
        )
        viewModel.ocrResultEvent.observe(
            this,
            UiEventHandler(this@CropFragment, 15)
        )
        viewModel.askErrorEvent.observe(
            this,
            FlashCardEditCallback(
                this@CropFragment,
                13
            )
        )
        viewModel.superAiEvent.observe(
            this,
            ResultCallback(
                this@CropFragment,
                11
            )
        )
        viewModel.mathOcrResultEvent.observe(
            this,
            ResultDispatcher(
                this@CropFragment,
                8
            )
        )
        viewModel.socraticResultEvent.observe(
            this,
            MultiCaseLambda(
                this@CropFragment,
                11
            )
        )
        viewModel.loadingFlag.observe(
            this,
            UiCallback(
                this@CropFragment,
                8
            )
        )
        viewModel.classifiedEvent.observe(
            this,
            com.draratec.torralin.home.account.edit.ResultCallback(
                this@CropFragment,
                7
            )
        )
    }

    /**
     * Empty override, so loading progress requests do nothing in this fragment.
     */
    override fun loadingProgress(show: Boolean) {
    }

    override fun onCropFinish(result: UCropFragment.UCropResult) {
        val data = result.mResultData
        // An output Uri is read only for RESULT_OK; any other code, or a null output, takes the
        // failure branch.
        val uri = if (result.mResultCode == Activity.RESULT_OK
            ) UCrop.getOutput(data)
            else null
        if (uri == null) {
            showToast(StringResolver.resolve(R.string.main_scan_recognize_failed, null), 0)
            // Undoes the true value set on confirm, after the failure toast.
            viewModel.superAiEnabled.value = false
        } else {
            val cropViewModel = viewModel
            // Starts CropOcrTask for the cropped Uri through launchOnLifecycleScope, with
            // SwitchActionLambda passed alongside.
            cropViewModel.launchOnLifecycleScope(
                null,
                false,
                SwitchActionLambda(cropViewModel, 5),
                CropOcrTask(uri, cropViewModel, this, null)
            )
            // Crop geometry is read from the same result Intent and reported on Dispatchers.IO
            // through launchOnAppScope. The input must be non-null, since !! throws
            // NullPointerException otherwise.
            val input = UCrop.getInput(data)
            val outputOffsetX = UCrop.getOutputOffsetX(data)
            val outputOffsetY = UCrop.getOutputOffsetY(data)
            val outputImageHeight = UCrop.getOutputImageHeight(data)
            val outputImageWidth = UCrop.getOutputImageWidth(data)
            launchOnAppScope(
                Dispatchers.IO,
                {},
                OcrCropStatReport(
                    outputOffsetX,
                    outputOffsetY,
                    outputImageWidth,
                    outputImageHeight,
                    input!!,
                    null
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, not only on first display.
        AuthManager.refresh()
    }

}
