/*
 * Shows the grade list and keeps the user's pick in stepLiveData of the SelectViewModel it shares
 * with its activity, which reads that value on confirm. The initial pick comes from
 * viewModel.index when the fragment is opened with fromMock, and otherwise from the current user's
 * grade. Taps then move the selection.
 */
package com.draratec.torralin.home.hub.grade

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import logging.AppLogger
import app.splash.adapter.WelcomeChoiceDiffCallback
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.home.databinding.FragmentSelectSubjectBinding
import com.draratec.torralin.home.hub.select.SelectViewModel
import com.draratec.torralin.splash.welcome.step.SelectionItem
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList

class SelectGradeFragment : BaseBindingFragment<FragmentSelectSubjectBinding>(){

    val gradeAdapter = MultiTypeListAdapter<SelectionItem>(WelcomeChoiceDiffCallback())
    val viewModel: SelectViewModel by activityViewModels()

    var fromMock = false

    override fun initArgumentsData(arguments: Bundle) {
        super.initArgumentsData(arguments)
        fromMock = arguments.getBoolean("fromMock", false)
    }

    override fun initView() {
        SubjectCatalog.getSubjects().forEach {
            it.selected = if(fromMock) {
                viewModel.index == it.nameRes
            } else {
                UserInfoUtils.currentUser.user?.grade == it.nameRes
            }
            // If several subjects match, the last one stays in stepLiveData. If none match, it
            // keeps whatever it held before.
            if (it.selected) {
                viewModel.stepLiveData.value = it
            }
        }
        gradeAdapter.register(
            SelectionItem::class.java,
            GradeAdapter{
                AppLogger.tag("SelectGradeFragment").d("grade = SUBJECT = $it")
                // The tapped grade becomes the one picked; the activity saves it on confirm.
                SubjectCatalog.getSubjects().forEach { item -> item.selected = item === it }
                viewModel.stepLiveData.value = it
                // A full refresh rebinds every row through bindGrade without payloads, which
                // redraws each check icon.
                gradeAdapter.notifyDataSetChanged()
            }
        )
        binding.recyclerView.apply {
            adapter = gradeAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The flags set above only appear in the list if getSubjects returns these same objects on
        // each call.
        gradeAdapter.submitList(SubjectCatalog.getSubjects())
    }

    override fun initData() {

    }

}
