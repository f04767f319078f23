package com.draratec.torralin.home.ask.agent.list

import android.view.View
import F6.b_2
import i3.e_2

internal class RefreshAgentListClickListener(private val fragment: AgentListFragment) :
    e_2.c_2 {
    override fun a(
        adapter: e_2<*>,
        view: View,
        position: Int
    ) {
        // Same as the reload listener, except that it passes "6" instead of "5".
        fragment.createGroup()
        b_2.c("6")
    }
}
