/*
 * Collects a grade and an age, and enables Continue only when both are valid: a grade in
 * SelectViewModel.stepLiveData and an age of 1 to 99 in SelectViewModel.count. The mode depends on
 * whether the host is WelcomeActivity. Welcome mode starts with no grade, and the other mode
 * preselects the current user's grade. The grade arrives from SelectGradeDialog through stepEvent
 * and the age from the text watcher, and both paths send "key_enable_continue" to the parent
 * fragment manager. On "key_continue_click" the chosen grade goes to SubjectCatalog.selectedGrade,
 * and in welcome mode the age goes to WelcomeViewModel.
 */
package com.draratec.torralin.splash.welcome.step

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import density.DensityUtils
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder
import util.AppProvider
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.FragmentStepGradeBinding
import com.draratec.torralin.home.hub.select.SelectViewModel
import com.draratec.torralin.splash.welcome.WelcomeActivity
import com.draratec.torralin.splash.welcome.WelcomeViewModel
import com.draratec.torralin.splash.welcome.dialog.SelectGradeDialog

class StepGradeFragment : BaseBindingFragment<FragmentStepGradeBinding>() {

    /**
     * Set at the start of initView. Every later branch reads it, so that assignment must come
     * first.
     */
    private var isWelcomeMode = false

    override fun initView() {
        isWelcomeMode = requireActivity() is WelcomeActivity
        // Every catalog item's selected flag is rewritten. In welcome mode stepLiveData is
        // cleared, once per item with the same effect each time. Otherwise the item matching the
        // user's grade is stored, and if none matches, stepLiveData keeps its earlier value.
        SubjectCatalog.getSubjects().forEach { item ->
            if (isWelcomeMode) {
                item.selected = false
                selectViewModel.stepLiveData.value = null
            } else {
                // No user, or a user with no grade, leaves the item unselected.
                val currentUser = UserInfoUtils.getCurrentUser().user?.let {
                    it.grade != null && it.grade == item.nameRes
                } ?: false
                item.selected = currentUser
                if (currentUser) selectViewModel.stepLiveData.value = item
            }
        }
        // Continue keeps the chosen grade (and in the welcome steps the age) for the final submit.
        parentFragmentManager.setFragmentResultListener("key_continue_click", this) { _, _ ->
            SubjectCatalog.selectedGrade = selectViewModel.stepLiveData.value
            // If the last age edit was invalid, count is -1, and -1 is what gets stored.
            if (isWelcomeMode) activityViewModels<WelcomeViewModel>().value.age = selectViewModel.count
        }
        if (isWelcomeMode) {
            // Welcome mode adds 12 dp of bottom padding. Elsewhere the root's top margin is set to
            // zero.
            binding.root.setPadding(0, 0, 0, DensityUtils.dpToPx(AppProvider.getApp(), 12))
        } else {
            val root = binding.root
            // updateLayoutParams casts, so the root's layout params must be MarginLayoutParams.
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
            }
        }
        binding.clGrade.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(view: View) {
                // Uses the current activity's supportFragmentManager when AppContextHolder returns
                // a FragmentActivity, else this fragment's parent manager. The chosen grade comes
                // back through SelectViewModel.stepEvent, not through this call.
                val fragmentManager  = AppContextHolder.getActivity().let {
                    if (it is FragmentActivity) it.supportFragmentManager else parentFragmentManager
                }
                val dialog = SelectGradeDialog()
                dialog.show(fragmentManager, dialog.getLogTag())
            }
        })

        binding.etAge.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text becomes -1. So "", "0" and "100" are all invalid,
                // while "42" sets count to 42.
                val number = s.toString().toIntOrNull() ?: -1
                val valid = number in 1..99

                if (valid) {
                    selectViewModel.count = number
                    binding.etAge.setBackgroundResource(R.drawable.bg_white_stroke_262626_r8)
                } else {
                    binding.etAge.setBackgroundResource(R.drawable.bg_f80059_stroke_262626_r8)
                    // Clearing the text calls this again with empty text. The length check stops a
                    // second setText, so it does not loop. age is reset to the invalid value -1.
                    selectViewModel.count = -1
                    if ((binding.etAge.text?.length ?: 0) > 0) binding.etAge.setText("")
                }

                binding.tvErrorHint.isVisible = !valid
                // Both checks are needed: age 42 with no grade chosen yet still sends false.
                val enableButton = valid && selectViewModel.stepLiveData.value != null

                parentFragmentManager.setFragmentResult(
                    "key_enable_continue",
                    Bundle().apply { putBoolean("key_enable_continue", enableButton) }
                )
            }
        })
    }

    /**
     * Declared after initView, but the delegate is lazy, so it is ready when initView runs.
     */
    val selectViewModel by activityViewModels<SelectViewModel>()

    override fun LifecycleOwner.initViewObserver() {
        with(selectViewModel) {
            // The grade picked in SelectGradeDialog: shown, kept, and Continue follows the age too.
            stepEvent.observe(this@initViewObserver) { item ->
                binding.tvGrade.text = item.toString()
                // -1 is the ARGB int for opaque white.
                binding.tvGrade.setTextColor(-1)
                stepLiveData.value = item
                // Same rule as the text watcher. Picking a grade after typing 42 enables Continue,
                // while after an invalid age (count -1) Continue stays disabled.
                val enableContinue = count in 1..99 && stepLiveData.value != null
                parentFragmentManager.setFragmentResult("key_enable_continue", Bundle().apply {
                    putBoolean("key_enable_continue", enableContinue)
                })
            }
        }
    }

    override fun initData() {
    }

}
