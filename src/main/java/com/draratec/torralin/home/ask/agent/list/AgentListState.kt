package com.draratec.torralin.home.ask.agent.list

import agent.AgentInfo
import kotlinx.coroutines.flow.MutableStateFlow

/** The agent the second chat shows (the general one until another is picked). */
object AgentListState {
    val currentAgent = MutableStateFlow(AgentInfo())
}
