package com.draratec.torralin.home.ask.main.history

import util.FragmentViewBindings
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.model.replaceFragment
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.views.dialog.BottomDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogChatHistoryBinding

class ChatHistoryDialog: BottomDialogFragment() {

    internal val binding: DialogChatHistoryBinding
        get() = FragmentViewBindings.viewBinding(this, DialogChatHistoryBinding::bind)
    private val viewModel by activityViewModels<ChatHistoryViewModel>()

    private val fullScreen = true

    override fun isCancelableByDefault() = fullScreen

    override fun isCanceledOnTouchOutsideByDefault() = false

    override fun getLayoutId() =  R.layout.dialog_chat_history

    override fun applyWindowLayout(dialog: Dialog, window: Window) {
        window.attributes!!.apply {
            // -1 is MATCH_PARENT, so the window fills the screen.
            width = -1
            height = -1
        }.let { window.attributes = it }

        window.navigationBarColor = Color.TRANSPARENT

        window.setDimAmount(0.8f)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The keyboard starts hidden, and the layout is not resized when it appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

    }

    override fun onViewReady(view: View) {
        childFragmentManager.replaceFragment(
            containerId = binding.fragmentContainer.id,
            fragmentClass = ChatHistoryFragment::class,
            arguments,
        )

        binding.ivClose.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // While editMode is true, the first tap only clears it and the dialog stays
                // open; a later tap closes it.
                if (viewModel.editMode.value == true) {
                    viewModel.editMode.sendValue(false)
                }else {
                    viewModel.refreshList.sendValue(true)

                    // Dismissal is posted so it runs after this click handler returns, once
                    // refreshList has been sent.
                    binding.ivClose.post {
                        dismiss()
                    }
                }
            }
        })

        binding.tvSelectAll.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // An unset allSelected counts as false, so the first tap sets it true.
                viewModel.allSelected.sendValue(!(viewModel.allSelected.value ?: false))
            }
        })

        // Select-all shows only while editMode is true; false or null hides it.
        viewModel.editMode.observe(this) { editing ->
            binding.tvSelectAll.isVisible = editing == true
        }

    }

}
