/*
 * Centered dialog for reporting a chat answer as wrong, incomplete or not recognized. onViewReady
 * reads the message id and Super AI flag from the arguments and binds three WrongAnswerView rows.
 * It wires those rows as a single-choice group whose pick is held in selectedQuestionType and
 * enables the confirm button. Confirm copies that choice into FeedbackViewModel.reportInfo and
 * calls submit, and the result comes back through the submitState observer. The other button
 * instead opens the full feedback report screen and closes the dialog.
 */
package com.draratec.torralin.home.ask.main.dialog

import density.DensityUtils
import app.ui2.AppUtils.getScreenWidth
import app.ui2.unboxLongOrZero
import util.AppProvider
import util.bindQuestionType
import com.draratec.torralin.common.kts.viewBinding

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import app.touch.DebouncedClickListener
import decor.setWindowBackground

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R.layout
import com.draratec.torralin.home.account.edit.ResultCallback
import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel
import com.draratec.torralin.home.ask.main.ChatMessageAuthAction
import com.draratec.torralin.home.databinding.DialogWrongAnswerBinding
import com.draratec.torralin.strings.R.string
import feedback.QuestionType

class WrongAnswerDialog: BaseDialogFragment() {

    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    override fun getLogTag(): String = dialogTag

    override fun getLayoutId(): Int = layout.dialog_wrong_answer

    val binding: DialogWrongAnswerBinding
        get() = viewBinding(DialogWrongAnswerBinding::bind)

    /**
     * Stays null until a row is tapped; confirm is disabled until then, and its handler also
     * ignores clicks while this is null.
     */
    var selectedQuestionType: QuestionType? = null

    val viewModel by viewModels<FeedbackViewModel>()

    /**
     * Read from "extra_msg_id"; Bundle.getLong gives 0 for a missing key, so this is null only
     * when there are no arguments.
     */
    var msgId: Long? = null

    var useSuperAi: Boolean = false

    var chatMessageAuthAction: ChatMessageAuthAction? = null

    /** Run when the Super AI offer shown after the report is taken. */
    var selectedAnswer: (() -> Unit)? = null

    override fun onViewReady(view: View) {
        msgId = arguments?.getLong("extra_msg_id")
        // False when there are no arguments or the key is missing.
        useSuperAi = arguments?.getBoolean("extra_use_superai") ?: false
        viewModel.messageId = msgId.unboxLongOrZero()
        // Starts as type 1 with empty text; confirm overwrites it with the chosen row's type
        // before calling submit.
        viewModel.reportInfo = QuestionType(1, "")
        binding.wrongAnswerType.let {
            // Row ids are 1, 2 and 10, while reportType is 1, 2 and 3; analytics logs reportType,
            // so confirming the unrecognized row logs type "3", not "10".
            bindQuestionType(it, QuestionType(1, getString(string.feedback_wrong_answers), reportType = 1))
        }
        binding.incompleteAnswerType.let {
            bindQuestionType(it, QuestionType(2, getString(string.feedback_incomplete_answers), reportType = 2))
        }
        binding.notRecognizeAnswerType.let {
            bindQuestionType(it, QuestionType(10, getString(string.feedback_recognize_fail), reportType = 3))
        }
        // Disabled until a row is picked, so confirm cannot submit without a choice.
        binding.btnConfirm.let {
            it.isEnabled = false
        }
        // Each row listener selects itself and clears the other two. Adding a row means updating
        // every listener to keep at most one selected.
        binding.wrongAnswerType.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                binding.wrongAnswerType.setSelect(true)
                binding.incompleteAnswerType.setSelect(false)
                binding.notRecognizeAnswerType.setSelect(false)
                selectedQuestionType = binding.wrongAnswerType.questionType
                binding.btnConfirm.isEnabled = true
            }
        })
        binding.incompleteAnswerType.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                binding.wrongAnswerType.setSelect(false)
                binding.incompleteAnswerType.setSelect(true)
                binding.notRecognizeAnswerType.setSelect(false)
                selectedQuestionType = binding.incompleteAnswerType.questionType
                binding.btnConfirm.isEnabled = true
            }
        })
        binding.notRecognizeAnswerType.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                binding.wrongAnswerType.setSelect(false)
                binding.incompleteAnswerType.setSelect(false)
                binding.notRecognizeAnswerType.setSelect(true)
                selectedQuestionType = binding.notRecognizeAnswerType.questionType
                binding.btnConfirm.isEnabled = true
            }
        })
        // Confirm does not dismiss here; what follows submit is left to the submitState observer.
        binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                selectedQuestionType?.let {
                    viewModel.reportInfo = it
                    viewModel.submit("")
                    AnalyticsReporter.logEvent(
                        "if_wrong_popup_click",
                        mapOf("class" to "1", "type" to it.reportType.toString())
                    )
                }
            }

        })
        // Works without a selection: it opens the report screen for the same msgId, logs class "2"
        // with no type, and closes the dialog.
        binding.otherConfirm.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                AppNavigator.navigateToFeedbackReport(msgId = msgId)

                AnalyticsReporter.logEvent(
                    "if_wrong_popup_click",
                    mapOf("class" to "2")
                )
                dismiss()
            }
        })
        // Observed with the fragment itself as the lifecycle owner, not its view.
        viewModel.submitState.observe(this, ResultCallback(this, 4))
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            window.setLayout((getScreenWidth(requireContext()) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            // With CENTER gravity, a y of minus 60dp in pixels puts the dialog above the middle.
            window.attributes.y = DensityUtils.dp2px(AppProvider.getApp(), -60f)
            window.setWindowBackground(Color.TRANSPARENT)
        }
    }

    private val dialogTag = "WrongAnswerDialog"


}
