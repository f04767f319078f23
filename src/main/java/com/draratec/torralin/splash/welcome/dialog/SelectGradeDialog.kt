/*
 * Shows the grades from SubjectCatalog in a vertical list and posts the tapped one to the
 * activity-scoped SelectViewModel, where StepGradeFragment observes stepEvent to show and keep the
 * choice. onViewReady builds the list and wires the click handler. onStart then sizes the window
 * to 80% of the screen width with wrapped height. The adapter and the click handler both read
 * SubjectCatalog.getSubjects(), so a tapped position picks the right grade only while that list
 * keeps the same order.
 */
package com.draratec.torralin.splash.welcome.dialog

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import list.adapter.BindingViewHolder
import app.ui2.AppUtils
import util.FragmentViewBindings
import decor.setWindowBackground
import com.draratec.torralin.common.binder.BaseQuickBindingAdapter
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogSelectGradeBinding
import com.draratec.torralin.home.databinding.ItemGradeBinding
import com.draratec.torralin.home.hub.select.SelectViewModel
import com.draratec.torralin.splash.welcome.step.SelectionItem
import com.draratec.torralin.splash.welcome.step.SubjectCatalog

/**
 * Back presses and outside taps do not dismiss this dialog. It lists the grades from
 * SubjectCatalog, and a tapped grade goes to SelectViewModel.stepEvent.
 */
class SelectGradeDialog : BaseDialogFragment() {

    /**
     * Scoped to the host activity, so fragments of that activity, such as StepGradeFragment, see
     * the same stepEvent.
     */
    private val viewModel: SelectViewModel by activityViewModels()

    override fun getLogTag(): String = dialogTag
    override fun getLayoutId(): Int = R.layout.dialog_select_grade
    override fun isCancelableByDefault(): Boolean = false
    override fun isCanceledOnTouchOutsideByDefault(): Boolean = false

    /**
     * Also used as the fragment tag when StepGradeFragment shows this dialog.
     */
    private val dialogTag = "SelectGradeDialog"

    override fun onViewReady(view: View) {
        val adapter = GradeItemAdapter()
        FragmentViewBindings.viewBinding(this, DialogSelectGradeBinding::bind).rvSelectGrade.layoutManager =
            LinearLayoutManager(view.context)
        FragmentViewBindings.viewBinding(this, DialogSelectGradeBinding::bind).rvSelectGrade.adapter = adapter
        adapter.submitList(SubjectCatalog.getSubjects())
        // The tapped grade goes to the step event, then the dialog closes.
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.stepEvent.value = SubjectCatalog.getSubjects()[position]
            dismiss()
        }
    }

    /**
     * The window exists only once the dialog has started, so sizing is done here and not in
     * onViewReady.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (window != null) {
            // 设置宽度为屏幕宽度的 80%
            val screenWidth = AppUtils.getScreenWidth(requireContext())
            // toInt truncates, so a 1080 px wide screen gives an 864 px dialog, and 1081 px
            // (864.8) also gives 864.
            val alertDialogWidth = (screenWidth * 0.8).toInt()
            window.setLayout(alertDialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        if (window != null) {
            window.setWindowBackground(0)
        }
    }

    /**
     * Each row shows the item's toString(), the same text StepGradeFragment shows once the grade
     * is chosen.
     */
    class GradeItemAdapter : BaseQuickBindingAdapter<SelectionItem, ItemGradeBinding>() {
        override fun converted(holder: BindingViewHolder<ItemGradeBinding>, item: SelectionItem) = with(holder) {
            binding.tvGrade.text = item.toString()
        }
    }
}
