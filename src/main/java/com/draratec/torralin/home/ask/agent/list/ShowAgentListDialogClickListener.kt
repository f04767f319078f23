package com.draratec.torralin.home.ask.agent.list

import android.view.View
import i3.e_2

internal class ShowAgentListDialogClickListener(private val fragment: AgentListFragment) :
    e_2.c_2 {
    override fun a(
        adapter: e_2<*>,
        view: View,
        position: Int
    ) {
        val dialog = AgentListDialog()
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        dialog.show(fragment.childFragmentManager, dialog.logTag)
    }
}
