package com.draratec.torralin.home.orc.crop

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.model.ContentType
import appcontext.AppContextHolder
import com.blankj.utilcode.util.NetworkUtils
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.toast
import com.draratec.torralin.common.network.model.SocraticResult
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.subscribe.dialog.UsageRecommendDialog
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningDialog
import com.draratec.torralin.home.ask.history.SwitchActionLambda
import com.draratec.torralin.home.ask.main.dialog.OcrSuperAIDialog
import com.draratec.torralin.home.ask.main.dialog.GeometryModeDialog
import com.draratec.torralin.home.ask.main.dialog.Gp4LimitDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.strings.R
import com.yalantis.ucrop.UCropFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ocr.OcrMode
import ocr.PhotoOcrResult
import util.StringResolver

// The crop screen's cases of the merged dispatchers (the knot: flashcards' edit.ResultCallback): their other cases call screens of other areas still out of
// the build, so CropFragment's imports name these classes, one per dispatcher, same arguments, until those compile.

/** flashcards' edit.ResultCallback crop case (11): the recognised crop returns to the caller, or first meets the Super-AI offer. */
class CropResultCallback(private val receiver: Any, private val kind: Int) : Observer<PhotoOcrResult?> {
    override fun onChanged(value: PhotoOcrResult?) {
        val ocrResult = value as PhotoOcrResult
        val fragment = receiver as CropFragment
        val viewModel = fragment.viewModel
        val remaining = viewModel.remainingCount.value
        if (remaining == null || remaining.toInt() != 6) {
            if (ocrResult.onlyCrop) {
                val intent = Intent()
                intent.putExtra("extra_ocr_result", ocrResult)
                fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                fragment.requireActivity().finish()
            } else if (ocrResult.useVision && !ocrResult.isGpt4) {
                if (UserInfoUtils.isCurrentUserVip()) {
                    if (!AuthManager.isAuthorized()) {
                        viewModel.mathOcrResultEvent.sendValue(ocrResult.copy(useVision = false))
                    } else {
                        viewModel.consumSuperAI(ocrResult)
                    }
                } else if (AuthManager.isAuthorized()) {
                    if (AppContextHolder.versionCode > AppSettings.ocrSuperAITryVersionCode) {
                        fragment.superAiDialog.onResult = CropResultHandler(0, fragment, ocrResult)
                        fragment.superAiDialog.launcher = fragment.cropLauncher
                        fragment.superAiDialog.show(fragment.childFragmentManager, fragment.superAiDialog.getLogTag())
                    } else {
                        viewModel.mathOcrResultEvent.sendValue(ocrResult.copy(useVision = false))
                    }
                } else if (AppContextHolder.versionCode > AppSettings.ocrSuperAIUpgradeVersionCode) {
                    fragment.superAiDialog.onResult = CropMathResultHandler(ocrResult, fragment)
                    fragment.superAiDialog.launcher = fragment.cropLauncher
                    fragment.superAiDialog.show(fragment.childFragmentManager, fragment.superAiDialog.getLogTag())
                } else {
                    viewModel.mathOcrResultEvent.sendValue(ocrResult.copy(useVision = false))
                }
            } else {
                viewModel.mathOcrResultEvent.sendValue(ocrResult)
            }
        } else {
            val mathOrcResult = ocrResult.mathOrcResult
            if (mathOrcResult == null) {
                fragment.showToast(StringResolver.getString(R.string.main_scan_recognize_failed, null), 0)
                viewModel.superAiEnabled.value = false
            } else {
                viewModel.launchOnLifecycle(
                    onError = SwitchActionLambda(viewModel, 8),
                    block = { viewModel.socraticScan(mathOrcResult) }
                )
            }
        }
    }
}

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
