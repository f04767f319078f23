package com.draratec.torralin.home.ask.agent.list

import android.view.View
import i3.e_2

internal class AgentChatItemClickListener(private val fragment: AgentListFragment) :
    e_2.c_2 {
    override fun a(
        adapter: e_2<*>,
        view: View,
        position: Int
    ) {
        // Assumes every item in this adapter is a ChatItem, or the cast throws.
        val chatItem = adapter.getItem(position) as AgentData.ChatItem
        fragment.onItemClick(chatItem)
    }
}
