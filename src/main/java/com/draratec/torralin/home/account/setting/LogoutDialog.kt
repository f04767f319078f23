/*
 * Logout confirmation dialog. Back press closes it but outside taps don't, and onStart fixes the
 * window to 80% of screen width with a wrap-content height.
 */
package com.draratec.torralin.home.account.setting

import android.view.View
import android.view.WindowManager
import app.ui2.AppUtils
import decor.setWindowBackground
import com.draratec.torralin.common.kts.viewBinding
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogLogoutBinding

class LogoutDialog : BaseDialogFragment() {

    /**
     * Re-bound through viewBinding on each access, so it is only valid while the view exists.
     */
    private val binding: DialogLogoutBinding
        get() = viewBinding(DialogLogoutBinding::bind)

    var onLogout: SettingActivity.LogoutCallback? = null

    override fun isCancelableByDefault(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutsideByDefault(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_logout
    }

    override fun onViewReady(view: View) {
        // OK runs the logout callback and closes; cancel only closes.
        binding.okTv.setOnClickListener { onLogout?.invoke(); dismiss() }
        binding.cancelTv.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val widthPixels = AppUtils.getScreenWidth(requireContext())
        // A 720 px wide screen gives a 576 px dialog; toInt drops any fraction.
        val targetWidth = (widthPixels * 0.8).toInt()
        dialogWindow?.setLayout(targetWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogWindow?.let { it.setWindowBackground(0) }
    }
}
