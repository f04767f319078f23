/*
 * Shows a sale offer that cannot be cancelled by back or outside touch, with the price from the
 * arguments and a live hh:mm:ss countdown to a promo end time given in epoch seconds. onViewReady
 * fills the texts and then starts one CountdownTimer job. Each tick of that job lowers a local
 * counter and rewrites the time label, and when the job ends the dialog is dismissed. onDestroy
 * cancels the job. The confirm button dismisses first and then calls onConfirm. onStart sizes the
 * window to 80% of screen width on a transparent background.
 */
package com.draratec.torralin.home.account.subscribe.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import util.FragmentViewBindings
import app.touch.DebouncedClickListener
import com.blankj.utilcode.util.ScreenUtils
import app.ui2.CountdownTimer
import ext.orZero
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogOnSaleBinding
import com.draratec.torralin.strings.R as StringR
import kotlinx.coroutines.Job

class OnSaleDialog : BaseDialogFragment() {
    /**
     * Set by the caller before the click; if it is null, confirming only closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null
    override fun isCancelableByDefault() = false
    override fun isCanceledOnTouchOutsideByDefault() = false
    override fun getLayoutId(): Int = R.layout.dialog_on_sale

    @SuppressLint("SetTextI18n")
    override fun onViewReady(view: View) {
        getBinding().confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismiss()
                onConfirm?.invoke()
            }
        })


        getBinding().title.text = "${getString(StringR.string.upgrade_sale)} !"

        // A missing price argument puts an empty string into the description text.
        val price = arguments?.getString("param_on_sale_price") ?: ""
        getBinding().content.text =
            getString(StringR.string.dialog_back_to_school_sale_desc, price)

        // Shown as hh:mm:ss until the countdown updates it
        val time = 0L
        // Because time is fixed at 0, every part is zero and the label reads 00:00:00 until the
        // first tick.
        val seconds = time % 60
        val totalMinutes = time / 60
        val minutes = totalMinutes % 60
        getBinding().tvTimeLeft.text = getString(
            StringR.string.dialog_back_to_school_sale_time_left,
            String.format("%02d:%02d:%02d", totalMinutes / 60, minutes, seconds)
        )

        val endTimeSec = arguments?.getLong("param_promo_limit_time").orZero()
        // If this instance already has a job, no second timer is started.
        if (countdownJob == null) {
            // Gives the remaining whole seconds: an end of 1000 with now at 940 gives 60, and an
            // end in the past clamps to 0.
            var remaining = (endTimeSec - System.currentTimeMillis() / 1000).coerceAtLeast(0).toInt()
            // An expired end time, or a missing one that orZero turns into 0, closes the dialog at
            // once.
            if (remaining <= 0) {
                dismiss()
            } else {
                countdownJob = CountdownTimer.startCountdown(remaining, {
                    // Each tick counts the captured local down by one, so 3725 seconds left is
                    // shown as 01:02:05.
                    remaining--
                    val secondsLeft = remaining.toLong()
                    getBinding().tvTimeLeft.text = getString(
                        StringR.string.dialog_back_to_school_sale_time_left,
                        String.format("%02d:%02d:%02d", secondsLeft / 60 / 60, secondsLeft / 60 % 60, secondsLeft % 60)
                    )
                }) { dismissAllowingStateLoss() }
            }
        }
    }



    fun getBinding(): DialogOnSaleBinding = FragmentViewBindings.viewBinding(this, DialogOnSaleBinding::bind)

    /**
     * Holds the running countdown so that onDestroy can cancel it and onViewReady can skip a
     * restart.
     */
    private var countdownJob: Job? = null
    override fun onDestroy() {
        super.onDestroy()
        countdownJob?.cancel()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setLayout((ScreenUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
