/*
 * Process-wide singleton holding user and auth state, with derived StateFlows for user name,
 * logged-in flag and premium flag.
 */
package com.draratec.torralin.common.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

object GlobalViewModel : ViewModel() {

    /**
     * Source for the three derived flows below. Because they use WhileSubscribed, they only follow
     * this flow while collected, and otherwise keep their initial or last value.
     */
    val userState = MutableStateFlow(UserStateDefault)

    val authState = MutableStateFlow(AuthStateDefault)

    // User name
    val userNameFlow = userState.map { it.userInfo?.name.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), userState.value.userInfo?.name.orEmpty())

    // isLoggedIn flow
    val isLoggedInFlow = userState.map { !it.isLoggedOut }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), !userState.value.isLoggedOut)

    // premium flow
    val isPremiumFlow = userState.map { it.isPremium }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), userState.value.isPremium)

}
