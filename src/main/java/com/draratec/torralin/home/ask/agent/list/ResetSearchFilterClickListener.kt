package com.draratec.torralin.home.ask.agent.list

import android.view.View
import i3.e_2

internal class ResetSearchFilterClickListener(private val fragment: AgentListFragment) :
    e_2.c_2 {

    override fun a(
        adapter: e_2<*>,
        view: View,
        position: Int
    ) {
        val viewModel = fragment.viewModel as AgentListViewModel
        // The flag is cleared before the list is queried again, not after.
        viewModel.createTipBannerPref = false
        (fragment.viewModel as AgentListViewModel).queryAgentList()
    }
}
