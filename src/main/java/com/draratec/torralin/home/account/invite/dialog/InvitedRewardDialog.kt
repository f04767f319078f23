/*
 * Shows how many reward days were granted and closes on a debounced confirm tap. The count is
 * formatted into the localized text and its first occurrence is bolded; if the digits are not
 * found, the plain string is shown instead.
 */
package com.draratec.torralin.home.account.invite.dialog

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogInvitedRewardBinding
import com.draratec.torralin.strings.R.string
import app.ui2.AppUtils
import app.touch.DebouncedClickListener
import util.FragmentViewBindings
import decor.setWindowBackground

class InvitedRewardDialog : BaseDialogFragment() {
    /**
     * Read only in onViewReady, so it must be set before the dialog is shown; FillInviteCodeDialog
     * sets it from the submit callback's day count.
     */
    internal var rewardDays: Long = 0

    override fun getLogTag() = "InvitedRewardDialog"

    override fun isCancelableByDefault() = true

    override fun isCanceledOnTouchOutsideByDefault() = true

    override fun getLayoutId(): Int = R.layout.dialog_invited_reward

    private fun requireViewBinding(): DialogInvitedRewardBinding =
        FragmentViewBindings.viewBinding(this, DialogInvitedRewardBinding::bind) as DialogInvitedRewardBinding

    override fun onViewReady(view: View) {
        with(requireViewBinding()) {
            // The listener is attached before the text is built, so the early return below cannot
            // leave the button without it.
            confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    dismiss()
                }
            })
        }

        val text = String.format(getString(string.invite_invited_dialog_desc), rewardDays)
        // With rewardDays 30, the first "30" in the text is found and the span covers those two
        // characters.
        val index = text.indexOf(rewardDays.toString(), startIndex = 0, ignoreCase = false)
        if (index < 0) {
            requireViewBinding().content.text = text
            return
        }

        val builder = SpannableString(text)
        builder.setSpan(
            StyleSpan(Typeface.BOLD), index, index + rewardDays.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireViewBinding().content.text = builder
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setWindowBackground(0)
        }
    }
}
