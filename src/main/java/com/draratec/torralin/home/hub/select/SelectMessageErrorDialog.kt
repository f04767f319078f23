/*
 * A dismissible dialog that offers a retry. Tapping retry runs whatever onRetry the host set, and
 * does not close the dialog itself. On start the window is sized to 80% of screen width and wraps
 * its content in height.
 */
package com.draratec.torralin.home.hub.select

import android.view.View
import android.view.WindowManager
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogFetchMessageErrorBinding
import decor.setWindowBackground
import app.ui2.AppUtils
import util.FragmentViewBindings

class SelectMessageErrorDialog : BaseDialogFragment() {

    /**
     * Stays null until the host sets it, and a retry tap then does nothing.
     */
    var onRetry: (() -> Unit)? = null

    override fun isCancelableByDefault(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutsideByDefault(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fetch_message_error
    }

    override fun onViewReady(view: View) {
        val binding = FragmentViewBindings.viewBinding(this, DialogFetchMessageErrorBinding::bind)
        binding.retryTv.setOnClickListener {
            onRetry?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The window exists by onStart, so sizing is done here. For example, a 1080 px screen
        // gives 864 px, since 1080 × 0.8 is truncated by toInt.
        window?.setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setWindowBackground(0)
    }
}
