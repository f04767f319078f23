/*
 * Keeps a voice-tip flag in preferences, defaulting to true, and mirrors it in a Compose state
 * that readers of showVoiceTip observe.
 */
package com.draratec.torralin.home.ask2

import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateOf
import appcontext.AppContextHolder.getContext
import prefs.PreferenceStore

@Keep
object ChatConstantsV2 {

    /**
     * Reads preferences anew on every access.
     */
    private val _showVoiceTip
        get() = PreferenceStore.with(getContext()).getBoolean("_showVoiceTip", true)
    /**
     * Seeded once at object creation; afterwards only the delegate setter updates it.
     */
    private val showVoiceTipState = mutableStateOf(value = _showVoiceTip)


    private fun setShowVoiceTip(showTip: Boolean) {
        showVoiceTipState.value = showTip
    }

    private fun set_showVoiceTip(showTip: Boolean) {
        PreferenceStore.with(getContext()).putBoolean("_showVoiceTip", showTip)
    }

    /**
     * Reading through the state lets Compose recompose when the flag changes.
     */
    val showVoiceTip get() = showVoiceTipState.value

    // Persists the flag and keeps the observable state in sync.
    var showVoiceTipDelegate: Boolean
        get() = _showVoiceTip
        set(value) {
            set_showVoiceTip(value)
            setShowVoiceTip(value)
        }
}
