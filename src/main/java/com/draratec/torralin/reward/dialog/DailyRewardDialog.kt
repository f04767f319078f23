/*
 * Shows a cancelable daily-reward dialog that the confirm button, back or a touch outside closes.
 * onViewReady fills the content and wires the button; onStart sizes the window to 80% of the
 * screen width on a transparent background.
 */
package com.draratec.torralin.reward.dialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import decor.setWindowBackground as setBackgroundCompat
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R.layout
import com.draratec.torralin.home.databinding.DialogDailyRewardBinding
import com.draratec.torralin.strings.R.string
import util.FragmentViewBindings

class DailyRewardDialog : BaseDialogFragment() {
    private val tag = "DailyRewardDialog"

    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    override fun getLogTag(): String {
        return tag
    }

    override fun getLayoutId(): Int = layout.dialog_daily_reward

    override fun onViewReady(view: View) {
        // The daily_sign_content format always receives the number 0 here.
        val content = String.format(getString(string.daily_sign_content), 0)
        val binding = FragmentViewBindings.viewBinding(this, DialogDailyRewardBinding::bind)
        binding.content.text = content
        binding.confirmTv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            // On a 1080-pixel-wide screen, 1080 * 0.8 gives 864 pixels of width; the height
            // follows the content.
            it.setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), WRAP_CONTENT)
            it.setBackgroundCompat(Color.TRANSPARENT)
        }
    }
}
