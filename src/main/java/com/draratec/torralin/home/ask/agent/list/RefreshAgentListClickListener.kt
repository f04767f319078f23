/*
 * Handles a child-view tap by asking the fragment to create a group; adapter, view and position
 * are ignored, so every row behaves alike.
 */
package com.draratec.torralin.home.ask.agent.list

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

internal class RefreshAgentListClickListener(private val fragment: AgentListFragment) :
    BaseQuickAdapter.OnItemChildClickListener<AgentListItem> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<AgentListItem, *>,
        view: View,
        position: Int
    ) {
        // Same as the reload listener.
        fragment.createGroup()
    }
}
