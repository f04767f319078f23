package home.actions

import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.utils.ReviewPrompt
import com.draratec.torralin.common.views.mask.CropMaskView
import com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity
import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.strings.R.string
import androidx.activity.result.PickVisualMediaRequest
import kotlinx.serialization.PolymorphicSerializer
import rating.RateUsHelper

class FeedbackActionInvoker(
    val owner: Any,
    val id: Int,
) : () -> Any {
    /**
     * Each id expects a different owner type. A mismatch throws ClassCastException.
     */
    override fun invoke(): Any = when (id) {
        0 -> with(owner as CropMaskView) { loadScaledBitmap(drawable.ic_scan_frame_ru, frameSize) }
        1 -> with(owner as FeedbackReportActivity) {
            val selectedImages = (viewModel as FeedbackViewModel).selectedImages.value
            // The limit is three images, and a null value counts as none, so two selected leave
            // one slot.
            val remainingSlots = 3 - selectedImages.orEmpty().size
            if (remainingSlots <= 0) {
                showToast(getString(string.feedback_upload_limit), 0)
            } else {
                // Launch failures are swallowed, so no picker opens and nothing is reported.
                runCatching {
                    when (remainingSlots) {
                        2 -> pickTwoImagesLauncher.launch(PickVisualMediaRequest(), null)
                        3 -> pickThreeImagesLauncher.launch(PickVisualMediaRequest(), null)
                        else -> pickOneImageLauncher.launch(PickVisualMediaRequest(), null)
                    }
                }
            }
            Unit
        }
        2 -> run {
            // Set before the store opens, so the flag holds even if opening fails.
            ReviewPrompt.hasGotoStore = true
            RateUsHelper.showRateUs((owner as AskFragment).requireActivity())
            Unit
        }
        // kotlinx.serialization's own open polymorphic descriptor ("kotlinx.serialization.Polymorphic" with its "type" and
        // "value" elements, bound to the base class): the library's public serializer builds and holds it (its binding to
        // the base class is internal).
        else -> (owner as PolymorphicSerializer<*>).descriptor
    }
}

// What cases 0 and 1 read under other names in this version: the mask's scaled-bitmap loader and the size of its scan
// frame corners, the report screen's pickers for three, two and one images.
internal fun CropMaskView.loadScaledBitmap(resId: Int, size: Int) = decodeScaledBitmap(resId, size)
internal val CropMaskView.frameSize get() = textTopMargin
private val FeedbackReportActivity.pickThreeImagesLauncher get() = pickImageLauncher
private val FeedbackReportActivity.pickTwoImagesLauncher get() = pickFileLauncher
private val FeedbackReportActivity.pickOneImageLauncher get() = requestPermissionLauncher
