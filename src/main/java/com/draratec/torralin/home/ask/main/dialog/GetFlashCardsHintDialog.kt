/*
 * Shows an informational hint with a single confirm button that only closes it; back press or a
 * tap outside also cancels it. In onStart the window is sized to 80% of the screen width with
 * wrapped height, centered, and offset vertically by dpToPx of -60.
 */
package com.draratec.torralin.home.ask.main.dialog

import density.DensityUtils
import util.AppProvider
import util.FragmentViewBindings
import decor.setWindowBackground
import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogGetFlashCardsHintBinding

class GetFlashCardsHintDialog : BaseDialogFragment() {
    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    override fun getLogTag(): String = "GetFlashCardsHintDialog"

    override fun getLayoutId(): Int = R.layout.dialog_get_flash_cards_hint

    override fun onViewReady(view: View) {
        FragmentViewBindings.viewBinding(this, DialogGetFlashCardsHintBinding::bind).btnConfirm
            .setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    dismiss()
                }
            })
    }

    /**
     * The width works out the same way as in the other dialogs: a 720 px screen gives 576 px.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                (AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setGravity(Gravity.CENTER)
            attributes.apply {
                y = DensityUtils.dpToPx(AppProvider.getApp(), -60)
            }
            setWindowBackground(0)
        }
    }
}
