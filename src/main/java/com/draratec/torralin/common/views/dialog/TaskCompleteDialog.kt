/*
 * Shows a dialog reporting that a task is done, which neither an outside touch nor the back key
 * closes. setupViews fills the message from count and the user's VIP state, and gives VIP users a
 * different, resized image. The confirm button dismisses the dialog. onStart then sizes the window
 * to a fraction of the screen width.
 */
package com.draratec.torralin.common.views.dialog

import android.view.View
import android.view.ViewGroup

import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.databinding.DialogTaskCompleteBinding
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.viewBinding
import decor.setWindowBackground as setWindowBackgroundColor
import com.draratec.torralin.common.utils.getScreenWidth
import com.draratec.torralin.strings.R as StringR

import com.blankj.utilcode.util.Utils

class TaskCompleteDialog : BaseDialogFragment() {
    private val binding: DialogTaskCompleteBinding
        get() = viewBinding(DialogTaskCompleteBinding::bind)

    override val isDismissOnTouchOutside: Boolean
        get() = false

    override val isCancelableByBack: Boolean
        get() = false

    override val dialogTag = "DailyRewardDialog"

    override val layoutId: Int
        get() = R.layout.dialog_task_complete

    /**
     * Set this before the view is set up: setupViews reads it once, and later changes do not
     * update the shown text.
     */
    var count = 0

    override fun setupViews(view: View) {
        super.setupViews(view)

        binding.content.text =
            String.format(
                getString(StringR.string.task_complete_desc),
                count.toString(),
                if (AuthManager.getUserState().isVip) requireContext().getString(StringR.string.super_ai) else "\u26a1\ufe0f",
            )

        binding.confirmTv.setOnClickListener(
            object : cc.b_2(200) {
                override fun a(v: View) {
                    dismiss()
                }
            },
        )

        // Non-VIP users keep the image and size from the layout file.
        if (AuthManager.getUserState().isVip) {
            binding.usageIv.setImageResource(R.drawable.ic_earnreward_vip)

            // 获取 ImageView 的 LayoutParams 对象
            val layoutParams = binding.usageIv.layoutParams

            // 修改 LayoutParams 对象中的 width 和 height 属性
            layoutParams.width = Utils.getApp().dpToPx(99)
            layoutParams.height = Utils.getApp().dpToPx(110)
            // Reassigning the params, not just changing their fields, makes the view lay itself
            // out again at the new size.
            binding.usageIv.layoutParams = layoutParams
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // For example, a 1080 px wide screen gives a window 864 px wide, with the height
            // wrapping the content.
            val width = requireContext().getScreenWidth().times(0.8).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowBackgroundColor(0)
        }
    }
}
