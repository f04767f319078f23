package com.draratec.torralin.home.ask2

import agent.AgentInfo

/** What the second chat's header shows: the agent's title, the chat with a new answer and the unread count. */
data class HeaderState(
    val title: String = "",
    val badge: AgentInfo? = null,
    val unread: Int = 0,
    val isPro: Boolean = true,
)
