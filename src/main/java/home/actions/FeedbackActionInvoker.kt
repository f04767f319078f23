package home.actions

import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.auth.AuthActionInvoker
import com.draratec.torralin.common.utils.ReviewPrompt
import com.draratec.torralin.common.views.mask.CropMaskView
import com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity
import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.strings.R.string
import kotlinx.serialization.descriptors.SerialDescriptor
import market.MarketUtils
import result.PickMediaRequest
import serial.ContextAwareDescriptor
import serial.DescriptorBuilder
import serial.SerialKinds
import serializers.PolySerializer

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
                        2 -> pickTwoImagesLauncher.launch(PickMediaRequest.create(), null)
                        3 -> pickThreeImagesLauncher.launch(PickMediaRequest.create(), null)
                        else -> pickOneImageLauncher.launch(PickMediaRequest.create(), null)
                    }
                }
            }
            Unit
        }
        2 -> run {
            // Set before the store opens, so the flag holds even if opening fails.
            ReviewPrompt.hasGotoStore = true
            MarketUtils.openStore((owner as AskFragment).requireActivity())
            Unit
        }
        else -> {
            val serializer = owner as PolySerializer
            // Builds an open polymorphic descriptor with no type parameters. Its elements come
            // from AuthActionInvoker(serializer, 14).
            val descriptor = DescriptorBuilder.build(
                "kotlinx.serialization.Polymorphic",
                SerialKinds.Open,
                arrayOf<SerialDescriptor>(),
                AuthActionInvoker(serializer, 14)
            )
            // Binds the descriptor to the serializer's base class.
            ContextAwareDescriptor(descriptor, serializer.baseClass)
        }
    }
}
