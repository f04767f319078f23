package com.draratec.torralin.common.kts

/** Start and end of a stream or request, sent to the loading observers. */
sealed class StreamState {
    object Ending : StreamState() {
        override fun toString() = "Ending"
    }

    object Starting : StreamState() {
        override fun toString() = "Starting"
    }
}
