/*
 * Hides the create-tip banner and reloads the agent list when a child view is tapped.
 */
package com.draratec.torralin.home.ask.agent.list

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

internal class ResetSearchFilterClickListener(private val fragment: AgentListFragment) :
    BaseQuickAdapter.OnItemChildClickListener<AgentListItem> {

    override fun onItemClick(
        adapter: BaseQuickAdapter<AgentListItem, *>,
        view: View,
        position: Int
    ) {
        // Throws if the fragment's viewModel is not an AgentListViewModel; the flag is cleared
        // before the query runs.
        val viewModel = fragment.viewModel as AgentListViewModel
        viewModel.showCreateTipBanner = false
        (fragment.viewModel as AgentListViewModel).queryAgentList()
    }
}
