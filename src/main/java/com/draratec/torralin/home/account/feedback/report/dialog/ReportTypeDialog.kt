/*
 * A dialog that lets the user pick one feedback question type from a fixed list and hands the pick
 * back to the parent fragment. onViewReady reads the current type from the arguments, builds the
 * list, marks the matching row and feeds the list to a multi-type adapter. A row click stores the
 * type and calls dismiss, whose override posts it as a fragment result under "extra_question_type"
 * before closing.
 */
package com.draratec.torralin.home.account.feedback.report.dialog

import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import util.FragmentViewBindings
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogReportTypeBinding
import feedback.QuestionType
import feedback.QuestionTypeAdapter
import feedback.QuestionTypeDiffCallback
import app.feedback.FeedbackMessages
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import app.ui2.AppUtils
import decor.setWindowBackground

class ReportTypeDialog : BaseDialogFragment() {
    private val TAG = "ReportTypeDialog"

    /**
     * This stays null unless a row is clicked, so a dismiss with no pick sends a null value in the
     * result.
     */
    private var selectedType: QuestionType? = null

    override fun getLogTag(): String = TAG

    override fun isCancelableByDefault() = true

    override fun isCanceledOnTouchOutsideByDefault() = true


    override fun getLayoutId(): Int = R.layout.dialog_report_type

    private val adapter = MultiTypeListAdapter<QuestionType>(QuestionTypeDiffCallback())

    override fun onViewReady(view: View) {

        // Android 13 and later use the typed getParcelable. Older versions read the value untyped
        // and cast it, which gives null if the stored value is not a QuestionType.
        val questionType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_question_type", QuestionType::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("extra_question_type") as? QuestionType
        }

        val types = listOf(1, 2, 10, 11, 5, 7, 8).map {
            QuestionType(id = it, question = FeedbackMessages.feedbackMessageFor(it))
        }
        // Rows are matched by question text, not by id. The row whose text equals the passed
        // type's text gets isChoose true, and every other row gets false.
        questionType?.apply {
            types.forEach {
                it.isChoose = questionType.question == it.question
            }
        }

        val onClickListener: (Int, QuestionType) -> Unit = { _, it ->
            selectedType = it
            dismiss()
        }
        adapter.register(QuestionType::class.java, QuestionTypeAdapter(onClickListener))

        val mViewBinding = FragmentViewBindings.viewBinding(this, DialogReportTypeBinding::bind)
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(mViewBinding.recyclerView.context)

        adapter.submitList(types)
    }

    override fun dismiss() {
        // The result is set before super.dismiss so the parent's listener receives it. Every
        // dismiss() call posts a result, including one without a selection.
        parentFragmentManager.setFragmentResult(
            "extra_question_type", bundleOf("extra_question_type" to selectedType)
        )
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 设置对话框的宽度为屏幕宽度的 80%
            val width = AppUtils.getScreenWidth(requireContext())
            val dialogWidth = (width * 0.8).toInt()
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowBackground(android.graphics.Color.TRANSPARENT)
        }
    }
}
