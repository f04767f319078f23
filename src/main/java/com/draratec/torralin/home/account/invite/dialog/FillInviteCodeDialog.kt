/*
 * Shows a dialog where the user types an invite code and submits it through InviteManager. The
 * confirm button is enabled only while the field has text. Each debounced click shows the host
 * activity's loading indicator, waits off the main thread for the callback-based submit, then
 * hides the indicator. On success the dialog closes, an InvitedRewardDialog opens with the
 * returned day count, and onSubmitSuccess runs; on failure the dialog stays open.
 */
package com.draratec.torralin.home.account.invite.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.draratec.torralin.common.base.BaseActivity
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogFillInviteCodeBinding
import com.draratec.torralin.manager.InviteManager
import app.ui2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder
import util.FragmentViewBindings
import decor.setWindowBackground
import kotlin.coroutines.resume

class FillInviteCodeDialog : BaseDialogFragment() {
    /**
     * Called after a successful submit, once the reward dialog has been shown if a fragment
     * manager was found; does nothing by default.
     */
    internal var onSubmitSuccess: () -> Unit = {}

    override fun getLogTag() = "FillInviteCodeDialog"

    /**
     * Read anew on each use: prefers the app's current activity and falls back to this fragment's
     * own activity. It is null when neither is a BaseActivity, and every loading call then does
     * nothing.
     */
    val hostActivity: BaseActivity?
        get() = (AppContextHolder.currentActivity() as? BaseActivity ?: activity as? BaseActivity)

    override fun isCancelableByDefault() = true

    override fun isCanceledOnTouchOutsideByDefault() = true

    override fun getLayoutId(): Int = R.layout.dialog_fill_invite_code

    fun requireViewBinding(): DialogFillInviteCodeBinding =
        FragmentViewBindings.viewBinding(this, DialogFillInviteCodeBinding::bind) as DialogFillInviteCodeBinding

    override fun onViewReady(view: View) {
        val debouncedClick = object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (!isActive) {
                    return
                }

                val inviteCode = requireViewBinding().edit.text.toString()
                // The text is not trimmed, so only a truly empty field is rejected here, and no
                // loading indicator is shown for it.
                if (inviteCode.isEmpty()) {
                    return
                }

                hostActivity?.showLoading()
                // If the block fails, the error handler hides the loading indicator, since the
                // hide after the result is never reached.
                launchWithOwner(error = { hostActivity?.hideLoading() }) {
                    // Bridge the callback-based manager call into a suspending result
                    val result = withContext(Dispatchers.IO) {
                        // Suspends until tryFillInviteCode calls back, then yields the success
                        // flag and the granted day count as a pair.
                        suspendCancellableCoroutine<Pair<Boolean, Long>> { continuation ->
                            InviteManager.tryFillInviteCode(inviteCode, false) { success, days ->
                                continuation.resume(Pair(success, days))
                            }
                        }
                    }
                    // Hidden on both outcomes; on failure nothing else happens and the user can
                    // edit the code and retry.
                    hostActivity?.hideLoading()
                    if (result.first) {
                        dismiss()
                        (AppContextHolder.currentActivity() as? FragmentActivity ?: hostActivity)
                            ?.supportFragmentManager
                            ?.let { fragmentManager ->
                                val rewardDialog = InvitedRewardDialog()
                                    .apply { rewardDays = result.second }
                                rewardDialog.show(fragmentManager, rewardDialog.getLogTag())
                            }

                        // Runs even when no fragment manager was available and the reward dialog
                        // was skipped.
                        onSubmitSuccess()
                    }
                }
            }
        }

        with(requireViewBinding()) {
            confirmTv.setOnClickListener(debouncedClick)
            edit.run {
                // Focus the input and bring up the keyboard once the dialog is shown
                postDelayed({
                    requestFocus()
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }, 300L)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        val text = s.toString()
                        // Mirrors the empty check in the click handler, so an empty field cannot
                        // be submitted either way.
                        requireViewBinding().confirmTv.isEnabled = text.isNotEmpty()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Width is 80% of the screen width, e.g. 1080 px gives 864 px; height follows the
            // content.
            setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setWindowBackground(0)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Hides the loading indicator on every dismiss, so the indicator cannot outlive the
        // dialog.
        hostActivity?.hideLoading()
    }
}
