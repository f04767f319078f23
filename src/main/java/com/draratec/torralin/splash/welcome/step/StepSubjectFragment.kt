/*
 * Lets the user pick subjects from a list: the "all subjects" entry first, then
 * SubjectCatalog.subjectsWithIds. The chosen subjects live in the activity-scoped
 * SelectViewModel.stepListLiveData, sorted by key, so other fragments of the activity share them.
 * Each tap updates that list and posts "key_enable_continue". onResume posts the same flag again
 * from the stored list. When a "key_continue_click" result arrives, the stored list is wrapped in
 * UserSubjects and saved to SubjectCatalog.userSubjects.
 */
package com.draratec.torralin.splash.welcome.step

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.home.databinding.FragmentStep1Binding
import com.draratec.torralin.home.hub.select.SelectViewModel
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import app.splash.adapter.SubjectStepAdapter
import app.splash.adapter.WelcomePageDiffCallback

class StepSubjectFragment : BaseViewModelFragment<FragmentStep1Binding, BaseViewModel>() {

    val selectViewModel: SelectViewModel by activityViewModels()
    val adapter = MultiTypeListAdapter<Subject>(WelcomePageDiffCallback())

    override fun initView() {
        val list = arrayListOf<Subject>().also { theme ->
            theme.add(SubjectCatalog.allSubjectsItem)
            theme.addAll(SubjectCatalog.subjectsWithIds)
        }
        // Every item's isChoose is cleared and the stored selection is emptied, so each time the
        // view is built the step starts with nothing chosen.
        for (item in list) {
            item.isChoose = false
        }
        selectViewModel.stepListLiveData.value = arrayListOf<Subject>()
        // Continue keeps the chosen subjects for the final submit.
        setFragmentResultListener("key_continue_click") { _, _ ->
            SubjectCatalog.userSubjects = UserSubjects(selectViewModel.stepListLiveData.value.orEmpty())
        }
        adapter.register(Subject::class.java, SubjectStepAdapter { item, position ->
            // A tap toggles the subject; "all subjects" and single subjects exclude each other.
            val allSubjects = SubjectCatalog.allSubjectsItem
            item.isChoose = !item.isChoose
            for (other in adapter.currentList2) {
                // The "all subjects" entry is matched by identity. Choosing "all subjects" clears
                // every other row. Choosing any single subject clears "all subjects" only.
                // Unchoosing a subject changes no other row.
                if (other === item) continue
                else if (item.isChoose && (item === allSubjects || other === allSubjects)) other.isChoose = false
            }
            val list2 = adapter.currentList2.filter { it.isChoose }.toMutableList()
            // Sorting by key keeps the stored order independent of tap order. Tapping keys 3 then
            // 1 stores [1, 3].
            selectViewModel.stepListLiveData.value = list2.sortedBy { it.key }
            // The items are changed in place and no new list is submitted, so the adapter is told
            // to redraw every row.
            adapter.notifyDataSetChanged()
            // Continue is enabled only while at least one subject is chosen.
            setFragmentResult("key_enable_continue", Bundle().also { it.putBoolean("key_enable_continue", list2.isNotEmpty()) })
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.submitList(list)
    }

    override fun onResume() {
        super.onResume()
        // Each time the step resumes, this re-sends the Continue state from the stored selection.
        // An empty selection sends false.
        setFragmentResult("key_enable_continue", Bundle().also {
            it.putBoolean("key_enable_continue", !selectViewModel.stepListLiveData.value.orEmpty().isEmpty())
        })
    }

    override fun initData() {

    }
}
