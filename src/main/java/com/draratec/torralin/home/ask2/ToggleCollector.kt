/*
 * Re-renders the fragment's toggle view on each refresh event; the Unit payload carries no data.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.home.ask.main.view.refreshState

class ToggleCollector(private val fragment: ChatListFragment) : kotlinx.coroutines.flow.FlowCollector<kotlin.Unit> {
    override suspend fun emit(value: kotlin.Unit) {
        fragment.binding.gpt4ToggleView.refreshState()
    }
}
