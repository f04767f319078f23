/*
 * Reacts to a scan-mode change on the OCR fragment. It syncs the mode tabs, shows or hides a
 * one-time bubble, and restarts a lifecycle-bound job that sets the mask tip and blinks an
 * indicator. It then runs per-mode setup and sets the GPT-4 toggle. Only one blink job lives at a
 * time, because the previous cameraJob is cancelled before a new one is stored.
 */
package com.draratec.torralin.home.orc

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.ask.main.dialog.SocraticModeDialog
import com.draratec.torralin.strings.R
import bundles.BundleBuilder
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.router.RouteBuilder
import app.askinput.LoginNavCallback
import appcontext.AppContextHolder

/**
 * Typed as a Function1 so it fits a nullable-Int callback; a null mode matches no branch below and
 * only affects the toggle.
 */
class ModeChangeHandler(
    private val fragment: OcrFragment,
    private val lifecycleOwner: LifecycleOwner,
) : Function1<Int?, Unit> {
    /**
     * The scan-mode view and the bubble follow the fragment's scan mode, while the per-mode setup
     * below follows the mode argument.
     */
    override fun invoke(mode: Int?) {
        with(fragment) {
            binding.scanModeView.scrollToTabType(getScanMode())
            // The bubble appears only in scan mode 4 while the setting flag is set; the flag is
            // cleared as soon as the bubble shows, so it is a one-time hint.
            if (getScanMode() != 4 || !AppSettings.showNewMathBubble) {
                binding.newMathCl.setGone()
                binding.pointIv.setGone()
            } else {
                binding.newMathCl.setVisible()
                binding.pointIv.setVisible()
                AppSettings.showNewMathBubble = false
                // The runnable is posted on newMathCl, so it hides the bubble on the main thread
                // 5000 ms later.
                binding.newMathCl.postDelayed(
                    {
                        binding.newMathCl.setGone()
                        binding.pointIv.setGone()
                    },
                    5000,
                )
            }
            // Cancelling first stops the old blink loop, so repeated mode changes never stack
            // loops.
            cameraJob?.cancel()
            cameraJob =
                lifecycleOwner.launchWithOwner {
                    // The tip inserts the title of the first tab whose type equals the scan mode,
                    // or an empty string when none matches.
                    binding.vMask.centerTopText = java.lang.String.format(
                        requireContext().getString(R.string.main_scan_tip),
                        *Arrays.copyOf(arrayOf(viewModel.tabItems.firstOrNull { it.type == getScanMode() }?.title.orEmpty()), 1)
                    )
                    // This scope shares the launched job, so cancelling cameraJob stops the loop.
                    // The loop toggles blinkIv between VISIBLE (0) and GONE (8) every second.
                    CoroutineScope(coroutineContext).launch {
                        while (isActive) {
                            binding.blinkIv.visibility =
                                if (binding.blinkIv.visibility == View.VISIBLE) 8 else 0
                            delay(1000)
                        }
                    }
                }
            // Modes 1 to 6 hide the QR-code group and 0 shows it; any other value, null included,
            // leaves it untouched.
            when (mode) {
                2 -> updateQrCodeGroup(false)
                1 -> {
                    updateQrCodeGroup(false)
                    // The setting flag is cleared right after show, so this dialog appears only
                    // once.
                    if (AppSettings.showGetFlashCardsHintDialog) {
                        val dialog = lazyResultHandler.value
                        dialog.show(childFragmentManager, dialog.getLogTag())
                        AppSettings.showGetFlashCardsHintDialog = false
                    }
                }

                3 -> updateQrCodeGroup(false)
                4 -> updateQrCodeGroup(false)
                5 -> {
                    updateQrCodeGroup(false)
                    if (AppSettings.showGeometryModeDialog) {
                        val dialog = lazyFlashMode.value
                        dialog.show(childFragmentManager, dialog.getLogTag())
                    }
                }
                6 -> {
                    updateQrCodeGroup(false)
                    if (AppSettings.showSocraticDialog) {
                        val dialog = SocraticModeDialog()
                        dialog.show(
                            childFragmentManager,
                            dialog.getLogTag(),
                        )
                    }
                }
                0 -> {
                    updateQrCodeGroup(true)
                    // Without a logged-in user, mode 0 routes to login and returns, which also
                    // skips the GPT-4 toggle update below.
                    if (!UserManager.isLoggedIn()) {
                        RouteBuilder.build("/quavaro/Login", null, 2, null, BundleBuilder.create())
                            .withString("source", "")
                            .navigation(AppContextHolder.context(), LoginNavCallback())
                        return
                    }
                    // The camera is stopped and restarted on the preview view's next queue pass
                    // only when camera permission is already granted; otherwise it stays stopped.
                    stopCamera()
                    if (PermissionUtils.isGranted("android.permission.CAMERA")) {
                        binding.previewCamera.post {
                            startCamera()
                        }
                    }
                }
            }
            // The toggle changes only under HomeActivity. Modes 5 and 6 force it on. Otherwise it
            // needs superAiToggle to be exactly true and AuthManager to allow the mode, with null
            // checked as 3.
            if (requireActivity() is HomeActivity) {
                if (mode == 5 || mode == 6) {
                    binding.gpt4ToggleView.toggle = true
                } else {
                    binding.gpt4ToggleView.toggle =
                        homeViewModel.superAiToggle.value == true &&
                            AuthManager.supportsGpt4(mode ?: 3)
                }
            }
        }
    }
}
