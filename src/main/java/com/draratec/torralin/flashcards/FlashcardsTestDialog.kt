/*
 * A plain notice dialog, closable by back press or an outside touch, whose only button dismisses
 * it.
 */
package com.draratec.torralin.flashcards

import android.view.View
import android.view.ViewGroup
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogFlashcardsTestBinding
import extensions.getScreenWidth
import app.touch.DebouncedClickListener
import util.FragmentViewBindings
import decor.setWindowBackground

class FlashcardsTestDialog: BaseDialogFragment() {

    fun dialogTag(): String = "FlashcardsTestDialog"

    /**
     * Fetched through FragmentViewBindings on every read rather than stored.
     */
    private val mBinding: DialogFlashcardsTestBinding
        get() = FragmentViewBindings.viewBinding(this, DialogFlashcardsTestBinding::bind)

    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    /**
     * Logs under the same string that dialogTag returns.
     */
    override fun getLogTag(): String =
        dialogTag()

    override fun getLayoutId(): Int =
        R.layout.dialog_flashcards_test

    override fun onViewReady(view: View) {
        initListeners()
    }

    private fun initListeners() {
        mBinding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // The width is set here because the window exists only once the dialog starts. A
            // screen width of 1080 gives 864, and the height follows the content.
            setLayout((requireContext().getScreenWidth() * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowBackground(0)
        }
    }
}
