/*
 * Row models for the agent list. AgentListViewModel emits them as fixed chat rows, then a Header,
 * then either group ChatItems or a single CreateGroupTip.
 */
package com.draratec.torralin.home.ask.agent.list

import com.draratec.torralin.common.im.wrap.GroupInfoWrap

sealed class AgentListItem {
    data class ChatItem(
        val id: String,
        val icon: Any,
        val title: String,
        val desc: String,
        val btn: String = "Chat",
        val redDot: Int? = null,
        val swipe: Boolean,
        val groupInfo: GroupInfoWrap? = null
    ) : AgentListItem()

    data class Header(
        val title: String,
        val titleIcon: Int,
        val addBtn: Boolean = true
    ) : AgentListItem()

    data class CreateGroupTip(
        val hasCreateGroupTask: Boolean,
        val bannerOrTip: Boolean,
    ) : AgentListItem()
}
