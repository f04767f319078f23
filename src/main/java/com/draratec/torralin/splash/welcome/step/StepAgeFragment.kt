/*
 * Shows a two-row age choice in a RecyclerView backed by a MultiTypeListAdapter, with StepAgeItem
 * rows drawn by GradeStepAdapter. initView registers that row binder, attaches the adapter and
 * layout manager, and then submits the rows from createAgeItems with nothing selected. The
 * companion builds the rows so that a caller can rebuild the list with one row marked as chosen.
 */
package com.draratec.torralin.splash.welcome.step

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.splash.adapter.GradeStepAdapter
import app.splash.adapter.WelcomeStepDiffCallback
import callbacks.CardActionCallback
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.home.databinding.FragmentStepAgeBinding
import com.draratec.torralin.splash.welcome.WelcomeViewModel
import com.draratec.torralin.strings.R
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList

class StepAgeFragment : BaseBindingFragment<FragmentStepAgeBinding>() {

    internal val viewModel: WelcomeViewModel by activityViewModels()
    internal val adapter = MultiTypeListAdapter<StepAgeItem>(WelcomeStepDiffCallback())

    override fun initView() {
        adapter.register(StepAgeItem::class.java, GradeStepAdapter(CardActionCallback(this, 17)))

        binding.recyclerView.apply {
            adapter = this@StepAgeFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        adapter.submitList(createAgeItems(null))
    }

    override fun initData() {}

    companion object {

        /**
         * Row ids are 0 and 1. A row is marked selected only when selectedItem has the same id, so
         * null marks neither. For example, passing the id-1 item gives the selected flags false,
         * true.
         */
        fun createAgeItems(selectedItem: StepAgeItem?): ArrayList<StepAgeItem> {
            val list = arrayListOf<StepAgeItem>()
            list.add(StepAgeItem(0, R.string.install_step_13_above, false, (selectedItem?.id == 0)))
            list.add(StepAgeItem(1, R.string.install_step_13_under, true, (selectedItem?.id == 1)))
            return list
        }

    }

}
