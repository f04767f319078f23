/*
 * Shows a bottom dialog where the user picks a feedback option for one question. All six option
 * rows share one QuizResultHandler, built from this dialog and the question id taken from the
 * arguments. FeedbackViewModel drives two observers: loadingState shows or hides a loading dialog,
 * and a true submitState runs the caller's callback and then closes the dialog.
 */
package com.draratec.torralin.home.hub.ap.question.dialog

import android.view.View
import androidx.fragment.app.viewModels
import com.draratec.torralin.common.views.dialog.BottomDialogFragment
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.home.R
import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel
import com.draratec.torralin.home.databinding.DialogApQuizBinding
import ext.orZero
import com.blankj.utilcode.util.BarUtils
import listener.ThrottleClickListener
import util.FragmentViewBindings
import com.draratec.torralin.common.kts.StreamState

class ApQuizDialog : BottomDialogFragment() {
    override fun isCancelableByDefault() = true
    override fun isCanceledOnTouchOutsideByDefault() = true
    override fun getLogTag() = "ApQuizDialog"
    override fun getLayoutId() = R.layout.dialog_ap_quiz


    val viewModel by viewModels<FeedbackViewModel>()

    /**
     * Lazy because it needs a context, which only exists once the fragment is attached; it is
     * built on the first loading update.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    // Resolved on every access from the fragment's view
    private val binding: DialogApQuizBinding
        get() = FragmentViewBindings.viewBinding(this, DialogApQuizBinding::bind)

    /**
     * Defaults to a no-op. The caller sets it before showing the dialog, and it runs only after a
     * successful submit.
     */
    var callback: (() -> Unit) = {}

    override fun onViewReady(view: View) {
        viewModel.loadingState.observe(this) { loading ->
            if (loading == StreamState.Starting) loadingDialog.show() else loadingDialog.dismiss()
        }
        val value = arguments?.getLong("EXTRA_QUESTION_ID").orZero()
        binding.ivClose.setOnClickListener(object : ThrottleClickListener(200L) {
            override fun onThrottleClick(v: View) {
                dismiss()
            }
        })
        // One handler instance serves every row, and each row passes its own feedback_type int, so
        // the handler tells the choices apart by that value.
        QuizResultHandler(this, value).let {
            binding.itemGood.feedbackClick = it
            binding.itemInappropriate.feedbackClick = it
            binding.itemIncorrect.feedbackClick = it
            binding.itemMore.feedbackClick = it
            binding.itemTypo.feedbackClick = it
            binding.itemWrong.feedbackClick = it
        }
        // Only true closes the dialog. False or null leaves it open so the user can try again.
        viewModel.submitState.observe(this) { success ->
            if (success == true) {
                // The callback runs before dismiss, so it is invoked while the dialog is still
                // attached.
                callback()
                dismiss()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        this.dialog?.window?.let { BarUtils.setNavBarColor(it, 0) }
    }

    /** The tag the dialog is shown under. */
    fun getDialogTag(): String = javaClass.simpleName
}
