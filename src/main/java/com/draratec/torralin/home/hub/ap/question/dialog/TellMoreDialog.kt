/*
 * Collects free-text feedback about one question and submits it through FeedbackViewModel. Send
 * stays disabled until the trimmed text is non-empty; a click stores the question id from the
 * arguments in reportInfo and submits the text. The dialog closes when submitState emits or
 * loadingState reaches Ending, and onDismiss then runs dismissCallback. onStart makes the window
 * background transparent and sets the width to 80% of the screen.
 */
package com.draratec.torralin.home.hub.ap.question.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.home.R
import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel
import com.draratec.torralin.home.databinding.DialogTellMoreBinding
import com.draratec.torralin.home.hub.ap.question.QuestionReadyAction
import app.ui2.unboxIntOrZero
import app.ui2.unboxLongOrZero
import feedback.QuestionType
import app.touch.DebouncedClickListener
import util.FragmentViewBindings
import com.draratec.torralin.common.kts.StreamState
import com.blankj.utilcode.util.ScreenUtils

class TellMoreDialog : BaseDialogFragment() {
    private val tag = "TellMoreDialog"
    /**
     * Invoked from onDismiss after every dismissal, whether by cancel, send, back or an outside
     * touch; its return value is ignored.
     */
    var dismissCallback: (() -> Any?)? = null
    private val viewModel by viewModels<FeedbackViewModel>()
    /**
     * Each read of this property calls FragmentViewBindings.viewBinding, so it is only used once
     * the view exists.
     */
    private val binding: DialogTellMoreBinding
        get() = FragmentViewBindings.viewBinding(this, DialogTellMoreBinding::bind)

    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    override fun getLogTag(): String {
        return tag
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_tell_more
    }

    override fun onViewReady(view: View) {
        binding.tvSend.apply {
            // Starts disabled because the field is empty at first; the text watcher below turns it
            // on.
            isEnabled = false
        }

        // Reaching Ending closes the dialog, which in turn fires dismissCallback.
        viewModel.loadingState.observe(this) { flag ->
            if (flag == StreamState.Ending) {
                dismiss()
            }
        }

        // Missing arguments give null, which unboxLongOrZero turns into 0.
        val questionId = arguments?.getLong("EXTRA_QUESTION_ID").unboxLongOrZero()

        binding.tvCancel.setOnClickListener(
            object : DebouncedClickListener(200L) {
                public override fun onDebouncedClick(v: View) {
                    dismiss()
                }
            }
        )

        binding.edit.addTextChangedListener(
            object : TextWatcher {
                public override fun afterTextChanged(s: Editable?) {
                    // Sending is only possible once the trimmed text is not empty
                    val length: Int? = s?.trim()?.length
                    // Example: "  " trims to length 0, so send stays disabled, and a null Editable
                    // gives a null length, which also counts as 0.
                    binding.tvSend.setEnabled(length.unboxIntOrZero() > 0)
                }

                public override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                public override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )

        binding.tvSend.setOnClickListener(
            object : DebouncedClickListener(200L) {
                public override fun onDebouncedClick(v: View) {
                    // Set just before submit, so the report carries this dialog's question id.
                    viewModel.reportInfo = QuestionType(17, "", questionId = questionId)
                    viewModel.submit(binding.edit.text.toString())
                }
            }
        )

        // Any emission closes the dialog, whatever its value.
        viewModel.submitState.observe(this) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the dialog is already dismissed when the callback fires.
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                // Example: a screen 1080 px wide gives a dialog 864 px wide.
                width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
            }
        }
    }

    /** The tag the dialog is shown under. */
    fun getDialogTag(): String = javaClass.simpleName

    /** Shown while the feedback is sent. */
    val loadingDialog = lazy { LoadingDialog(requireContext()) }
}
