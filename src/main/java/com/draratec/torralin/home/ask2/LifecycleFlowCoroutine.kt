/*
 * While the owner is at least STARTED, collects refresh events and re-renders the fragment's
 * toggle; collection stops below STARTED and restarts when it returns.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleOwner.collectToggleWhenStarted(fragment: ChatListFragment) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        events.ToggleEvents.refreshFlow.collect(ToggleCollector(fragment))
    }
}
