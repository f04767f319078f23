/*
 * Bottom dialog showing an experience gain read from the "exp" argument, as a signed figure and in
 * a localized sentence, closing on a debounced confirm tap.
 */
package com.draratec.torralin.home.challenge.dialog

import android.annotation.SuppressLint
import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.views.dialog.BottomDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogExpBinding
import util.StringResolver
import com.draratec.torralin.common.kts.viewBinding
import app.ui2.unboxLongOrZero
import decor.setWindowBackground

class ExpDialog : BottomDialogFragment() {
    private val tag = "ExpDialog"

    override fun getLogTag(): String { return tag }

    override fun getLayoutId(): Int = R.layout.dialog_exp

    @SuppressLint("SetTextI18n")
    override fun onViewReady(view: View) {

        // Bundle.getLong gives 0 for an absent key; a null arguments bundle passes null to
        // unboxLongOrZero.
        val exp = arguments?.getLong("exp").unboxLongOrZero()

        // String concatenation, e.g. exp 25 shows "+25", is why SetTextI18n is suppressed.
        viewBinding(DialogExpBinding::bind).expTv.text = "+" + exp
        viewBinding(DialogExpBinding::bind).getExpTv.text = StringResolver.formatString(
            com.draratec.torralin.strings.R.string.challenge_get_exp,
            exp.toString()
        )
        viewBinding(DialogExpBinding::bind).confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart, once the dialog window exists, so the background change reaches the
        // shown window.
        dialog?.window?.setWindowBackground(0)
    }
}
