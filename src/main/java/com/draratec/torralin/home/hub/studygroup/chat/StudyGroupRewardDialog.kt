/*
 * Shows a centred dialog with one line of text and a confirm button, taking its text and a VIP
 * flag from the fragment arguments. The launcher puts them into the arguments, onViewReady reads
 * them and binds the views, and onStart sizes the window. Confirming dismisses the dialog, then
 * runs confirmAction if one is set.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.draratec.torralin.common.R as CommonR
import com.draratec.torralin.common.base.BaseActivity
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogStudyGroupRewardDialogBinding
import decor.setWindowBackground
import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import appcontext.AppContextHolder
import util.FragmentViewBindings

class StudyGroupRewardDialog : BaseDialogFragment() {

    /**
     * Not kept in the arguments; the launcher sets it to null, so confirm only dismisses unless a
     * caller assigns it.
     */
    var confirmAction: (() -> Unit)? = null

    val binding: DialogStudyGroupRewardDialogBinding
        get() = FragmentViewBindings.viewBinding(
            this,
            DialogStudyGroupRewardDialogBinding::bind
        ) as DialogStudyGroupRewardDialogBinding

    override fun getLayoutId() = R.layout.dialog_study_group_reward_dialog

    override fun onViewReady(view: View) {
        // Missing arguments give empty text and the non-VIP look.
        val content = arguments?.getString("EXTRA_CONTENT").orEmpty()
        val vipUi = arguments?.getBoolean("EXTRA_VIP_UI") ?: false
        binding.content.text = content
        binding.confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Dismissing first means the action runs while the dialog is already closing.
                dismiss()
                confirmAction?.invoke()
            }
        })
        // Only the VIP look changes the image and hides the animation; otherwise the layout's
        // defaults stay.
        if (vipUi) {
            binding.ivMan.setImageResource(CommonR.drawable.ic_earnreward_vip)
            binding.lottieView.setGone()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Takes 80% of the screen width, e.g. 1080 px gives 864 px, with the height wrapping
            // the content.
            val w = (AppUtils.getScreenWidth(requireContext()) * 0.8).toInt()
            setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowBackground(Color.TRANSPARENT)
        }
    }

    override fun getLogTag(): String = "StudyGroupRewardDialog"

    override fun isCancelableByDefault() = true

    override fun isCanceledOnTouchOutsideByDefault() = true

    companion object StudyGroupRewardDialogLauncher {
        fun show(
            activity: BaseActivity?,
            content: String,
            isVip: Boolean = false,
        ) {
            // With no activity, it falls back to the current one; the cast throws if that is null
            // or not a FragmentActivity.
            val fa: FragmentActivity = activity ?: AppContextHolder.currentActivity() as FragmentActivity
            StudyGroupRewardDialog().apply {
                arguments = bundleOf(
                    "EXTRA_CONTENT" to content,
                    "EXTRA_VIP_UI" to isVip
                )
                confirmAction = null
            }.let { it.show(fa.supportFragmentManager, it.getLogTag()) }
        }
    }
}
