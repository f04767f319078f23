/*
 * Collapses the given Material 3 search bar with an animation, suspending while the collapse runs.
 */
package com.draratec.torralin.home.account.developer

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBarState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun resetSearchBarOffset(searchBarState: SearchBarState) {
    searchBarState.animateToCollapsed()
}
