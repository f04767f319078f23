/*
 * Shows a cancelable dialog whose confirm button gets a DailyLimitIntroduceListener built around
 * the dialog itself. onViewReady binds the layout and wires that button. onStart then sizes the
 * window, centres it, lifts it and clears its background.
 */
package com.draratec.torralin.common.network.interceptor

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.DialogDailyLimitBinding
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import app.network2.DailyLimitBindFunction
import app.network2.DailyLimitIntroduceListener
import density.DensityUtils
import util.AppProvider
import util.FragmentViewBindings
import com.blankj.utilcode.util.ScreenUtils

class DailyLimitDialog : BaseDialogFragment() {

    override fun getLogTag(): String = "DailyLimitDialog"

    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    override fun getLayoutId(): Int = R.layout.dialog_daily_limit

    override fun onViewReady(view: View) {
        val binding: DialogDailyLimitBinding =
            FragmentViewBindings.viewBinding(this, DailyLimitBindFunction.bindFunction)
        binding.btnConfirm.setOnClickListener(DailyLimitIntroduceListener(this))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val screenWidth = ScreenUtils.getScreenWidth()
            // The width is set each time the dialog starts, e.g. a 1080 px screen gives 864 px,
            // while the height follows the content.
            setLayout((screenWidth * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            attributes.also {
                // A negative y moves the centred window upward, here by 60 dp converted to pixels
                // for the current screen density.
                val marginY = -60
                it.y = DensityUtils.dpToPx(AppProvider.getApp(), marginY)
            }
            // Colour 0 is fully transparent, so only the layout's own drawing shows around the
            // content.
            setBackgroundDrawable(ColorDrawable(0))
        }
    }

}
