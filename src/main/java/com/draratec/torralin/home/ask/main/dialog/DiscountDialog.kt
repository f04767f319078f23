/*
 * Shows a centered discount prompt. Its confirm button closes the dialog and opens
 * "/answerai/FreeIntroduce1" with the DISCOUNT stat source. Its dismiss button only closes it.
 * When the view is set up, the current user's expireTime is copied into the shared
 * SubscribeHelper.cacheExpireTime. Window size and position are applied later, in onStart.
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
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogDiscountBinding

class DiscountDialog : BaseDialogFragment() {
    override fun isCancelableByDefault(): Boolean = true

    /**
     * Back press cancels the dialog, but a tap outside does not, so the user has to press a button
     * or go back.
     */
    override fun isCanceledOnTouchOutsideByDefault(): Boolean = false

    override fun getLogTag(): String = "DiscountDialog"

    override fun getLayoutId(): Int = R.layout.dialog_discount

    override fun onViewReady(view: View) {
        // This is set before either button is wired, so the value is already in place when confirm
        // opens the next page.
        SubscribeHelper.cacheExpireTime = UserInfoUtils.getCurrentUser().expireTime

        FragmentViewBindings.viewBinding(this, DialogDiscountBinding::bind).btnConfirm
            .setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // The dialog is dismissed before navigating. Navigation uses
                    // AppContextHolder's context, not the fragment's own.
                    dismiss()
                    LRouter.build("/answerai/FreeIntroduce1")
                        .withString(
                            "source",
                            StatSource.DISCOUNT.value
                        ).navigation(AppContextHolder.getContext())
                }
            })
        FragmentViewBindings.viewBinding(this, DialogDiscountBinding::bind).btnDismiss
            .setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    dismiss()
                }
            })
    }

    /**
     * The window is adjusted through dialog?.window, so nothing happens if there is no window.
     * Width is 80% of the screen: a 1080 px screen gives 864 px. Height wraps the content.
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
