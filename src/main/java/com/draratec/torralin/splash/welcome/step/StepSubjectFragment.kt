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
import app.splash.adapter.SubjectStepAdapter
import app.splash.adapter.WelcomePageDiffCallback

class StepSubjectFragment : BaseViewModelFragment<FragmentStep1Binding, BaseViewModel>() {

    val selectViewModel: SelectViewModel by activityViewModels()
    val adapter = MultiTypeListAdapter<Subject>(WelcomePageDiffCallback())

    override fun initView() {
        // The "all subjects" entry goes first, ahead of the catalog subjects.
        val list = arrayListOf<Subject>().also { theme ->
            theme.add(SubjectCatalog.allSubjectsItem)
            theme.addAll(SubjectCatalog.subjectsWithIds)
        }
        // Clears the flags so every item starts unselected, matching the empty selection set
        // below.
        for (item in list) {
            item.isChoose = false
        }
        selectViewModel.stepListLiveData.k(arrayListOf<Subject>())
        setFragmentResultListener("key_continue_click") { _, _ ->
        }
        adapter.register(Subject::class.java, SubjectStepAdapter { item, position ->
            val list2 = selectViewModel.stepListLiveData.value?.toMutableList() ?: mutableListOf()
            if (item.isChoose) {
                if (!list2.contains(item)) list2.add(item)
            } else {
                if (list2.contains(item)) list2.remove(item)
            }
            // Sorting by key keeps the selection order stable regardless of tap order.
            selectViewModel.stepListLiveData.k(list2.sortedBy { it.key })
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.submitList(list)
    }

    /**
     * Sent on every resume so the parent's continue button follows the current selection; it is
     * enabled only when at least one subject is chosen.
     */
    override fun onResume() {
        super.onResume()
        setFragmentResult("key_enable_continue", Bundle().also {
            it.putBoolean("key_enable_continue", !selectViewModel.stepListLiveData.value.orEmpty().isEmpty())
        })
    }

    override fun initData() {

    }
}
