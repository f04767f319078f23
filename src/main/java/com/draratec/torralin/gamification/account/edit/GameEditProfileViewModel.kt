package com.draratec.torralin.gamification.account.edit

import androidx.compose.runtime.mutableStateOf
import com.draratec.torralin.common.base.BaseKmpViewModel
import com.draratec.torralin.common.base.currentState

class GameEditProfileViewModel :
    BaseKmpViewModel<ProfileState, Int>(initialState = ProfileState()) {
    /**
     * While this is null, the name-clearing guard below never triggers.
     */
    var editedState: ProfileState? = null
    val hasChanges = mutableStateOf(false)
    val isLoading = mutableStateOf(false)

    fun updateState(reducer: ProfileState.() -> ProfileState) {
        setState(reducer)
        hasChanges.value = editedState != currentState
        // A name that was already set must not be cleared
        if (!editedState?.name.isNullOrEmpty() && currentState.name.isNullOrEmpty()) {
            hasChanges.value = false
            return
        }
        // Reached only when no set name is being cleared; changes then count only when the
        // state differs and is valid.
        hasChanges.value = hasChanges.value && currentState.isValid()
    }
}
