/*
 * Shows a task-complete dialog that only its confirm button closes, because back and outside
 * touches are disabled. The caller sets reward before the view is built. onViewReady then formats
 * it with a label from MiscUtils into the content text. VIP users get a different image, resized
 * to 99 by 110 dp. onStart sizes the window to 80% of the screen width on a transparent
 * background.
 */
package com.draratec.torralin.reward.dialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import decor.setWindowBackground as setBackgroundCompat
import app.util.MiscUtils
import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R.layout
import com.draratec.torralin.common.databinding.DialogTaskCompleteBinding
import com.draratec.torralin.strings.R.string
import density.DensityUtils
import util.AppProvider
import util.FragmentViewBindings

class TaskCompleteDialog : BaseDialogFragment() {
    private val tag = "DailyRewardDialog"

    /**
     * Read once in onViewReady, so a change made after the view is ready does not update the text.
     */
    var reward = 0

    override fun isCancelableByDefault(): Boolean = false

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = false

    override fun getLogTag(): String {
        return tag
    }

    override fun getLayoutId(): Int = layout.dialog_task_complete

    override fun onViewReady(view: View) {
        val binding = FragmentViewBindings.viewBinding(this, DialogTaskCompleteBinding::bind)
        // The reward goes in as a string, so 50 becomes "50", and the label is the second format
        // argument.
        binding.content.text = String.format(getString(string.task_complete_desc), reward.toString(), MiscUtils.getSuperAiLabel(requireContext()))

        binding.confirmTv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                dismiss()
            }
        })

        if (UserInfoUtils.isCurrentUserVip()) {
            binding.usageIv.setImageResource(drawable.ic_earnreward_vip)
            binding.usageIv.layoutParams.also {
                it.width = DensityUtils.dpToPx(AppProvider.getApp(), 99)
                it.height = DensityUtils.dpToPx(AppProvider.getApp(), 110)
            }.run {
                binding.usageIv.layoutParams = this
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            it.setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), WRAP_CONTENT)
            it.setBackgroundCompat(Color.TRANSPARENT)
        }
    }
}
