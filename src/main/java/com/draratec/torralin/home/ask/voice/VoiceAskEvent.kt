package com.draratec.torralin.home.ask.voice

/** Events the compose screens' view models send to their screens; Error carries what to tell the user. */
sealed interface VoiceAskEvent {
    data class Error(val message: String?) : VoiceAskEvent
}
