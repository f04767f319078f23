/*
 * Account deletion screen that builds the rule and tip texts, makes the support email in the tip
 * tappable, and ties a confirm checkbox to the delete button. The checkbox state lives in the view
 * model's isDeleting LiveData, and its observer swaps the icon and enables confirm. Confirm opens
 * a dialog whose confirm action starts deletion, and the result comes back through deleteEvent to
 * an event dispatcher.
 */
package com.draratec.torralin.home.account.delete

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import app.model.setSpanSafely
import app.touch.DebouncedClickListener
import com.draratec.torralin.ActivityEventDispatcher
import com.draratec.torralin.common.R
import com.draratec.torralin.home.R as HomeR
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.databinding.ActivityDeleteAccountBinding
import com.draratec.torralin.strings.R as StringsR

class DeleteAccountActivity : BaseViewModelActivity<ActivityDeleteAccountBinding, DeleteAccountViewModel>() {

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.rulesTv.text = getString(StringsR.string.invite_rule) + ":"

        val tip2 = getString(StringsR.string.account_deletion_tip2)
        val spannable = SpannableStringBuilder(tip2)

        val highlightText = "contact.desk@mail.example"
        // indexOf gives -1 when the localized tip lacks the address, so no span is set and the
        // text stays plain; if the address is found at 12, the span covers 12 up to 12 plus the
        // address length.
        tip2.indexOf(highlightText)
            .takeIf { it >= 0 }
            ?.let {
                spannable.setSpanSafely(
                    span = EmailClickableSpan(this, R.color.color_B08AFF),
                    start = it,
                    end = it + highlightText.length
                )
            }

        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        binding.tip2Tv.movementMethod = LinkMovementMethod.getInstance()
        binding.tip2Tv.text = spannable
    }

    override fun initData() {
        // 什么也不做
    }

    override fun initListener() {
        super.initListener()
        binding.backIv.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    finish()
                }
            }
        )
        binding.checkIv.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // A null value counts as unchecked, so the first tap stores true and later
                    // taps flip between true and false.
                    viewModel.isDeleting.value = viewModel.isDeleting.value != true
                }
            }
        )
        binding.confirmTv.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // The dialog's confirm hands the tap to ConfirmDeleteListener, which runs the
                    // delete request under the loading state.
                    ConfirmDialog.Builder.show(
                        activity = this@DeleteAccountActivity,
                        title = getString(StringsR.string.login_delete_account_title),
                        content = getString(StringsR.string.login_delete_account_tip),
                        confirmText = getString(StringsR.string.common_delete),
                        cancelText = getString(StringsR.string.common_no),
                        onConfirm = ConfirmDeleteListener(this@DeleteAccountActivity),
                    )
                }
            }
        )
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.isDeleting.observe(
            this,
            LiveDataObserverWrapper(::onCheckChanged)
        )
        viewModel.deleteEvent.observe(
            this,
            LiveDataObserverWrapper(ActivityEventDispatcher(this, 3))
        )
    }

    private fun onCheckChanged(checked: Boolean) {
        binding.checkIv.setImageResource(if (checked) HomeR.drawable.ic_check else HomeR.drawable.ic_check_empty)
        // Delete stays disabled until the box is checked.
        binding.confirmTv.isEnabled = checked
    }
}
