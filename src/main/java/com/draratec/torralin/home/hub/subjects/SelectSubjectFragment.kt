/*
 * Shows the subject list and keeps the shared view model's stepListLiveData equal to the chosen
 * subjects. In fromMock mode the all-subjects item is left out, and exactly one subject stays
 * chosen, starting from the activity's lastStep. Otherwise choices start from the current user's
 * saved subjects and toggle independently. The click callback changes the chosen flags on the same
 * list instances it captures, then redraws and republishes.
 */
package com.draratec.torralin.home.hub.subjects

import com.draratec.torralin.home.hub.subjects.SubjectDiffCallback
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.home.databinding.FragmentSelectSubjectBinding
import com.draratec.torralin.home.hub.select.SelectViewModel
import com.draratec.torralin.splash.welcome.step.Subject
import com.draratec.torralin.splash.welcome.step.SubjectCatalog

class SelectSubjectFragment : BaseBindingFragment<FragmentSelectSubjectBinding>() {
    override fun initView() {
        val subjects = arrayListOf<Subject>().apply {
            if (!isFromMock) {
                add(SubjectCatalog.allSubjectsItem)
            }
            addAll(SubjectCatalog.subjectsWithIds)
        }
        val selected = arrayListOf<Subject>().apply {
            subjects.forEach {
                if (isFromMock) {
                    // Only the subject whose key equals lastStep starts chosen. If nothing
                    // matches, none is chosen.
                    it.chosen = viewModel.lastStep == it.key
                } else {
                    // A missing user or subject list counts as not chosen.
                    it.chosen = UserInfoUtils.getCurrentUser().user?.subjects?.contains(it.key) == true
                }
                if (it.chosen) {
                    add(it)
                }
            }
        }
        // The initial selection is published at once, so the activity's confirm sees it without
        // any tap.
        viewModel.stepListLiveData.value = selected
        val resultCallback: SubjectClick = { tapped ->
            // From the mock flow one subject is picked; otherwise a tap adds or removes the subject.
            if (isFromMock) subjects.forEach { it.chosen = it === tapped } else tapped.chosen = !tapped.chosen
            adapter.notifyDataSetChanged()
            viewModel.stepListLiveData.value = subjects.filter { it.chosen }
        }
        adapter.register(
            Subject::class.java,
            SubjectAdapter(resultCallback)
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.submitList(subjects)
    }

    val adapter = MultiTypeListAdapter<Subject>(SubjectDiffCallback())

    /**
     * Set from arguments and read by initView and the click callback, so it must be assigned
     * before initView runs.
     */
    var isFromMock = false

    val viewModel: SelectViewModel by activityViewModels()
    override fun initArgumentsData(arguments: Bundle) {
        super.initArgumentsData(arguments)
        isFromMock = arguments.getBoolean("fromMock", false)
    }

    override fun initData() {
    }
}
