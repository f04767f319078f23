/*
 * Builds a cancelable dialog from dialog_delete that also closes on an outside tap. The cancel
 * text dismisses it, and the delete text gets a DeleteDialogClickListener built with this dialog.
 * The window is sized and made see-through only in onStart.
 */
package com.draratec.torralin.home.ask.history

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogDeleteBinding
import app.ui2.AppUtils
import util.FragmentViewBindings.viewBinding

class DeleteDialog : BaseDialogFragment() {

    var onConfirm: ((DeleteDialog) -> Unit)? = null

    override fun isCancelableByDefault() = true

    override fun isCanceledOnTouchOutsideByDefault() = true

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete
    }

    override fun onViewReady(view: View) {

        viewBinding(this, DialogDeleteBinding::bind).deleteTv.setOnClickListener(DeleteDialogClickListener(this))
        viewBinding(this, DialogDeleteBinding::bind).cancelTv.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window

        // The width is 80% of the screen: 1080 px gives 864 px, and the height follows the
        // content. The dialog's window exists by onStart, so it can be sized here.
        window?.setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
