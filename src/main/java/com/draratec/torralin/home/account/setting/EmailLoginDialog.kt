/*
 * Dialog that collects an email and password and passes them to onConfirm. When a user is already
 * logged in, it relabels itself as an unregister prompt and hides both fields. Each button runs
 * its callback and then dismisses. Back press and outside taps don't close it, and onStart sets
 * the width to 80% of the screen.
 */
package com.draratec.torralin.home.account.setting

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager
import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import decor.setWindowBackground
import com.draratec.torralin.common.kts.viewBinding
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogEmailLoginBinding

class EmailLoginDialog : BaseDialogFragment() {

    /**
     * Assigned by the caller before showing; if it is left null, confirm just dismisses.
     */
    var onConfirm: ((email: String, password: String) -> Unit)? = null

    var onCancel: SettingActivity.DismissDialogCallback? = null

    override fun getLogTag() = "EmailLoginDialog"

    override fun isCancelableByDefault(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutsideByDefault(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_email_login
    }

    @SuppressLint("SetTextI18n")
    override fun onViewReady(view: View) {
        // Login state is read once, when the view is ready; later login changes don't relabel an
        // open dialog.
        if (UserManager.isLoggedIn()) {
            binding.confirmTv.text = "UnRegister"
            binding.titleTv.text = "Email Unregister"
            binding.emailEt.setGone()
            binding.passwordEt.setGone()
        }
        binding.confirmTv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                val email = binding.emailEt.editableText.toString()
                val password = binding.passwordEt.editableText.toString()
                // In unregister mode the fields are hidden but still read, so onConfirm gets
                // whatever text they hold.
                onConfirm?.invoke(email, password)
                dismiss()
            }
        })

        binding.cancelTv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                onCancel?.invoke()
                dismiss()
            }
        })
    }

    /**
     * Re-bound through viewBinding on each access instead of being stored in a field.
     */
    private val binding: DialogEmailLoginBinding
        get() = viewBinding(DialogEmailLoginBinding::bind)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 设置宽度为80%，高度自适应
            setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            this.setWindowBackground(0)
        }
    }
}
