package com.draratec.torralin.home.ask.advancelearning

import G2.C_2
import G2.g_2
import N3.b_2
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogDeepLearningBinding
import com.draratec.torralin.strings.R as StringsR

class AdvanceLearningDialog : BaseDialogFragment() {

    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}

    override fun getLayoutId() = R.layout.dialog_deep_learning

    /**
     * With back and outside taps both disabled, only the two buttons close this dialog.
     */
    override fun isCancelableByDefault() = false

    override fun isCanceledOnTouchOutsideByDefault(): Boolean {
        return false
    }

    override fun onViewReady(view: View) {
        val binding: DialogDeepLearningBinding = g_2.w(this, DialogDeepLearningBinding::bind)

        binding.tvConfirm.text = getString(StringsR.string.common_upgrade)

        binding.tvConfirm.setOnClickListener(object : b_2(200L) {
            override fun a(v: View) {
                // The dialog is dismissed before the callback runs, and dismissal is allowed after
                // state is saved.
                dismissAllowingStateLoss()
                onConfirm()
            }
        })

        binding.tvCancel.setOnClickListener(object : b_2(200L) {
            override fun a(v: View) {
                dismissAllowingStateLoss()
                onCancel()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // The dialog may be null. Width is set here with wrap-content height, and the transparent
        // window background lets the layout's own shape show.
        dialog?.window?.apply {
            val width = C_2.b()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        }
    }
}
