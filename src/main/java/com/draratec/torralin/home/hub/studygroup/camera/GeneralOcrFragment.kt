/*
 * A camera fragment set up for cropping only. refreshScanMode reads the launch arguments and hides
 * the title, QR, history, quota and scan views. It shows the mask and a close button placed below
 * the status bar, and it hides the gallery. When hideSuperAI is set, the GPT-4 toggle is hidden
 * and kept hidden by blocking updateGpt4ToggleVisibility. Otherwise the toggle starts from
 * AuthManager's permission and opens a SuperAiPlatinumDialog. shouldShowGpt4Toggle follows
 * onlyCrop, which is true until refreshScanMode reads the arguments.
 */
package com.draratec.torralin.home.hub.studygroup.camera

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.actions.SwitchFunction1
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.home.orc.OcrFragment
import density.DensityUtils
import app.chat.util.AskChatUtils
import app.touch.DebouncedClickListener
import util.AppProvider
import utils.StatusBarHelper

class GeneralOcrFragment : OcrFragment() {

    /**
     * isInitialized is checked before value, so this dialog is shown at most once per fragment
     * instance.
     */
    val toggleLazy = lazy {
        SuperAiPlatinumDialog()
    }

    private var superAiHidden = false

    override fun shouldShowGpt4Toggle(): Boolean {
        return onlyCrop
    }

    /**
     * Left empty so the QR group stays as refreshScanMode set it.
     */
    override fun updateQrCodeGroup(isHistory: Boolean) {

    }

    override fun updateGpt4ToggleVisibility() {
        // Without this early return, the base logic could show the toggle again after it was
        // hidden.
        if (superAiHidden) return
        super.updateGpt4ToggleVisibility()
    }

    private var onlyCrop = true

    override fun refreshScanMode() {
        // A missing argument gives false here, not the field's initial true.
        onlyCrop = arguments?.getBoolean("onlyCrop") ?: false
        binding.titleBar.setGone()
        binding.qrcodeIv.setGone()
        binding.historyIv.setGone()
        binding.quotaCl.setGone()
        binding.scanGroup.setGone()
        binding.vMask.setVisible()
        binding.closeIv.setVisible()
        // 重新布局
        binding.closeIv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // For example, a 63 px status bar plus 10 dp at 3× density (30 px) gives a 93 px top
            // margin.
            topMargin = StatusBarHelper.getStatusBarHeight() + DensityUtils.dpToPx(AppProvider.getApp(), 10)
        }
        binding.closeIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                requireActivity().finish()
            }
        })
        binding.scanModeView.hideGallery = true
        superAiHidden = arguments?.getBoolean("hideSuperAI") ?: false
        if (superAiHidden) {
            binding.gpt4ToggleView.setGone()
        } else {
            binding.gpt4ToggleView.toggle = AuthManager.isPermit(null)
            AskChatUtils.bindGpt4Toggle(binding.gpt4ToggleView) {
                if (toggleLazy.isInitialized().not()) {
                    toggleLazy.value.showNow(requireActivity().supportFragmentManager, "GPT4ModeToggleTag")
                }
            }
        }
        // The crop's result goes back to the screen that opened the camera.
        viewModel.failEvent.observe(this, SwitchFunction1(this, 12))
        AuthManager.observeUserState(this) {

        }
    }

}
