/*
 * Shows chat history in a full-screen bottom dialog that hosts ChatHistoryFragmentV2 and drives it
 * through the activity-scoped ChatHistoryViewModel. The close and select-all buttons write
 * editMode, refreshList and allSelected on that shared model. An editMode observer shows the
 * select-all button only while editing. The back button cancels the dialog, but a touch outside it
 * does not.
 */
package com.draratec.torralin.home.ask2.history.fragment

import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import app.touch.DebouncedClickListener

import app.model.replaceFragment
import com.draratec.torralin.common.kts.sendValue as safeSetValue
import com.draratec.torralin.common.kts.viewBinding
import com.draratec.torralin.common.views.dialog.BottomDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.ask.main.history.ChatHistoryViewModel
import com.draratec.torralin.home.databinding.DialogChatHistoryBinding

class ChatHistoryDialogV2 : BottomDialogFragment() {
    override fun isCancelableByDefault(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutsideByDefault(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_chat_history
    }

    /**
     * This model is scoped to the host activity, so every fragment of that activity that asks for
     * it gets the same instance.
     */
    val historyViewModel: ChatHistoryViewModel by activityViewModels()

    val binding: DialogChatHistoryBinding
        get() = viewBinding(DialogChatHistoryBinding::bind)

    override fun onViewReady(view: View) {
        // Forwards this dialog's own arguments unchanged to the hosted fragment.
        childFragmentManager.replaceFragment(
            binding.fragmentContainer.id,
            ChatHistoryFragmentV2::class,
            arguments
        )
        // While editing, a tap only leaves edit mode. Outside edit mode, a tap asks for a list
        // refresh and then closes the dialog.
        binding.ivClose.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (historyViewModel.editMode.value == true) {
                    historyViewModel.editMode.safeSetValue(false)
                } else {
                    historyViewModel.refreshList.safeSetValue(true)
                    // The dismissal is posted to the view's queue, so it runs only after this
                    // click callback has returned.
                    binding.ivClose.post(
                        DismissRunnable(this@ChatHistoryDialogV2)
                    )
                }
            }
        })
        binding.tvSelectAll.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Flips the flag and treats null as false, so the first tap sets it to true.
                historyViewModel.allSelected.safeSetValue(historyViewModel.allSelected.value != true)
            }
        })

        historyViewModel.editMode.observe(this, ObserverAdapter {
            binding.tvSelectAll.isVisible = it == true

        })
    }

    override fun applyWindowLayout(dialog: Dialog, window: Window) {
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // Zero is a fully transparent colour, so the navigation bar shows whatever lies beneath
        // it.
        window.navigationBarColor = 0

        // 设置背景变暗的透明度
        window.setDimAmount(0.8f)

        // 设置背景颜色
        window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        // The window keeps its size when the keyboard opens, and the keyboard starts hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

    }

}
