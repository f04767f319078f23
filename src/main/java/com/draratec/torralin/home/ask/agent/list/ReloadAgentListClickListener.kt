package com.draratec.torralin.home.ask.agent.list

import android.view.View
import F6.b_2
import i3.e_2

internal class ReloadAgentListClickListener(private val fragment: AgentListFragment) :
    e_2.c_2 {
    override fun a(
        adapter: e_2<*>,
        view: View,
        position: Int
    ) {
        // Mirrors the refresh listener; only the string passed to b_2.c differs.
        fragment.createGroup()
        b_2.c("5")
    }
}
