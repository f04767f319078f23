/*
 * A Runnable whose kind chooses between two toggles, with enabled as the on/off flag. Kind 0 sets
 * the active state of a CaptureOptionsController, working with DispatchTask kind 0 through the
 * shared active, paused and completer fields. Any other kind switches an OcrFragment between
 * QR-code scanning and question scanning by swapping its title and view visibilities.
 */
package app.camera

import F.m_2
import F1.TaskRunnable
import G2.F_2
import K.j_2
import com.draratec.torralin.common.kts.hide
import com.draratec.torralin.common.kts.show
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.strings.R

class UiUpdateTask(
    val kind: Int,
    val target: Any,
    val enabled: Boolean,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val targetCast = target as CaptureOptionsController
                // Nothing happens when the state is unchanged, so repeated calls neither resubmit
                // an update nor hand out the exception again.
                if (targetCast.active != enabled) {
                    targetCast.active = enabled
                    if (enabled) {
                        // On activation, the update is submitted only if DispatchTask kind 0
                        // deferred it by leaving paused true.
                        if (targetCast.paused) {
                            j_2.d(J0.b_2.a(H.n_2(targetCast.camera, 5))).addListener(DispatchRunnable(targetCast, 0), targetCast.executor)
                            targetCast.paused = false
                        }
                    } else {
                        // On deactivation, a waiting completer gets the exception and is cleared,
                        // while paused keeps its value.
                        val exception = m_2.a_2("The camera control has became inactive.")
                        val completer = targetCast.completer
                        if (completer != null) {
                            completer.b(exception)
                            targetCast.completer = null
                        }
                    }
                }
                return
            }
            else -> {
                val targetCast = target as OcrFragment
                // Fragment.getString and the binding need an attached fragment, so a detached or
                // not-yet-added fragment skips the update.
                if (!targetCast.isAdded || targetCast.isDetached) return
                val binding = targetCast.binding
                if (enabled) {
                    binding.titleBar.setTitle(F_2.a(R.string.main_scan_qrcode, null))
                    targetCast.cameraScan.f = true
                    binding.qrCodeGroup.show()
                    binding.scanGroup.hide()
                    binding.vMask.hide()
                    binding.gpt4ToggleView.hide()
                    binding.qrcodeIv.hide()
                    binding.closeQrCodeIv.show()
                    binding.scanModeView.btnImage.hide()
                    // Posting to the view finder runs TaskRunnable(targetCast, 3) later on the UI
                    // thread queue, after the visibility changes above.
                    binding.qrCodeLayout.viewFinderView.post(TaskRunnable(targetCast, 3))
                } else {
                    binding.titleBar.setTitle(targetCast.getString(R.string.main_scan_question))
                    targetCast.cameraScan.f = false
                    binding.scanModeView.btnImage.show()
                    binding.qrCodeGroup.hide()
                    binding.scanGroup.show()
                    binding.vMask.show()
                    binding.closeQrCodeIv.hide()
                    binding.qrcodeIv.show()
                    // Question scanning resumes only after the scan views are visible again.
                    targetCast.resumeQuestionScan()
                }
                return
            }
        }
    }
}
