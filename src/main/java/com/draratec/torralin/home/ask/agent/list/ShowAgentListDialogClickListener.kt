/*
 * Shows a new AgentListDialog on each child-view tap, whatever row was tapped.
 */
package com.draratec.torralin.home.ask.agent.list

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

internal class ShowAgentListDialogClickListener(private val fragment: AgentListFragment) :
    BaseQuickAdapter.OnItemChildClickListener<AgentListItem> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<AgentListItem, *>,
        view: View,
        position: Int
    ) {
        val dialog = AgentListDialog()
        // The child fragment manager hosts the dialog inside this fragment; getLogTag supplies the
        // fragment tag.
        dialog.show(fragment.childFragmentManager, dialog.getLogTag())
    }
}
