package com.draratec.torralin.manager

import agent.AgentInfo

/** The agents the second chat loaded last (null until then), so a recreated chat shows them at once. */
object AgentCache {
    var agents: List<AgentInfo>? = null
}
