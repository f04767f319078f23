/*
 * Shows a confirmation dialog that only its two buttons can close. Each button dismisses the
 * dialog, then runs its callback, which callers assign before showing; both default to doing
 * nothing. In onStart the window is stretched to full screen width with a transparent background.
 */
package com.draratec.torralin.home.ask.advancelearning

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import app.touch.DebouncedClickListener
import com.blankj.utilcode.util.ScreenUtils
import androidx.core.graphics.drawable.toDrawable
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogDeepLearningBinding
import com.draratec.torralin.strings.R as StringsR
import util.FragmentViewBindings

class AdvanceLearningDialog : BaseDialogFragment() {

    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}

    override fun getLayoutId() = R.layout.dialog_deep_learning

    /**
     * Back press does not dismiss the dialog, and the next method blocks outside touches as well.
     */
    override fun isCancelableByDefault() = false

    override fun isCanceledOnTouchOutsideByDefault(): Boolean {
        return false
    }

    override fun onViewReady(view: View) {
        val binding: DialogDeepLearningBinding = FragmentViewBindings.viewBinding(this, DialogDeepLearningBinding::bind)

        binding.tvConfirm.text = getString(StringsR.string.common_upgrade)

        binding.tvConfirm.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // This dismissal does not throw if state was already saved, and onConfirm runs
                // only after dismissal has been requested.
                dismissAllowingStateLoss()
                onConfirm()
            }
        })

        binding.tvCancel.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                onCancel()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // The window is sized here because the dialog exists by this point; the null-safe calls
        // skip the block when there is no dialog.
        dialog?.window?.apply {
            val width = ScreenUtils.getScreenWidth()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        }
    }
}
