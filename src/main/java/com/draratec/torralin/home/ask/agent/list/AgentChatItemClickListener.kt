/*
 * Passes the tapped chat row's item to the fragment's onItemClick.
 */
package com.draratec.torralin.home.ask.agent.list

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

internal class AgentChatItemClickListener(private val fragment: AgentListFragment) :
    BaseQuickAdapter.OnItemChildClickListener<AgentListItem> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<AgentListItem, *>,
        view: View,
        position: Int
    ) {
        // Throws if the item at this position is null or not a ChatItem, so attach this listener
        // only to chat rows.
        val chatItem = adapter.getItem(position) as AgentListItem.ChatItem
        fragment.onItemClick(chatItem)
    }
}
