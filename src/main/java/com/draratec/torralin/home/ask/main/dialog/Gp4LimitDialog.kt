/*
 * Shows a centered prompt with a single confirm button. That button opens
 * "/answerai/FreeIntroduce1" with StatSource.GPT4 as the source and then closes the dialog. Back
 * press or a tap outside cancels it without navigating.
 */
package com.draratec.torralin.home.ask.main.dialog

import density.DensityUtils
import appcontext.AppContextHolder
import util.AppProvider
import util.FragmentViewBindings
import decor.setWindowBackground
import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogGpt4LimitBinding

class Gp4LimitDialog : BaseDialogFragment() {
    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    override fun getLogTag(): String = "Gp4LimitDialog"

    override fun getLayoutId(): Int = R.layout.dialog_gpt4_limit

    override fun onViewReady(view: View) {
        FragmentViewBindings.viewBinding(this, DialogGpt4LimitBinding::bind)
            .btnConfirm
            .setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // Navigation is requested before dismiss, the reverse of DiscountDialog. It
                    // uses AppContextHolder's context, not the fragment's.
                    LRouter.build("/answerai/FreeIntroduce1")
                        .withString(
                            "source",
                            StatSource.GPT4.value
                        ).navigation(AppContextHolder.getContext())
                    dismiss()
                }
            })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is 80% of the screen: a 1080 px screen gives 864 px.
            setLayout(
                (AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setGravity(Gravity.CENTER)
            attributes.apply {
                // 向上移60
                y = DensityUtils.dpToPx(AppProvider.getApp(), -60)
            }
            setWindowBackground(0)
        }
    }
}
