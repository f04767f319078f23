/*
 * Shows a reward message built from rewardDays and bonusDays and closes on a debounced confirm
 * tap. Both numbers are formatted into the localized text, then the first occurrence of each
 * number's digits is bolded with a StyleSpan. A number that is not found stays plain. The dialog
 * spans 80% of the screen width and wraps its height.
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
import com.draratec.torralin.home.databinding.DialogInviteRewardBinding
import com.draratec.torralin.strings.R.string
import app.ui2.AppUtils
import app.touch.DebouncedClickListener
import util.FragmentViewBindings
import decor.setWindowBackground

class InviteRewardDialog : BaseDialogFragment() {
    /**
     * Both counts are read only when the view is ready, so they must be set before the dialog is
     * shown; left unset, the text shows 0.
     */
    internal var bonusDays: Long = 0

    internal var rewardDays: Long = 0

    override fun getLogTag() = "InviteRewardDialog"

    override fun isCancelableByDefault() = true

    override fun isCanceledOnTouchOutsideByDefault() = true

    override fun getLayoutId(): Int = R.layout.dialog_invite_reward

    private fun requireViewBinding(): DialogInviteRewardBinding =
        FragmentViewBindings.viewBinding(this, DialogInviteRewardBinding::bind) as DialogInviteRewardBinding

    override fun onViewReady(view: View) {
        // rewardDays goes in as a Long and bonusDays as its decimal string, so the resource's
        // placeholders must take them in that order.
        val text = String.format(getString(string.invite_invite_dialog_desc), rewardDays, bonusDays.toString())
        val builder = SpannableString(text)

        // indexOf finds the first match anywhere in the text: with bonusDays 7 the span covers the
        // first "7", one character long.
        var bonusDayIndex = text.indexOf(bonusDays.toString(), 0, false)
        if (bonusDayIndex >= 0) {
            builder.setSpan(
                StyleSpan(Typeface.BOLD), bonusDayIndex, bonusDayIndex + bonusDays.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The index variable is reused for rewardDays; when both counts are equal, the same range
        // is bolded twice.
        bonusDayIndex = text.indexOf(rewardDays.toString(), 0, false)
        if (bonusDayIndex >= 0) {
            builder.setSpan(
                StyleSpan(Typeface.BOLD), bonusDayIndex, bonusDayIndex + rewardDays.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        with(requireViewBinding()) {
            content.text = builder
            confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    dismiss()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout((AppUtils.getScreenWidth(requireContext()) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setWindowBackground(0)
        }
    }
}
