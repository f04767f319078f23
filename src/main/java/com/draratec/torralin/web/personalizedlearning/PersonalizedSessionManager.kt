package com.draratec.torralin.web.personalizedlearning

/**
 * The personalized learning session the page runs: the page starts one and names it ([startSession]); one open longer
 * than [SESSION_TIMEOUT_MS] is ended when the page next opens, and the page then starts a new one.
 */
object PersonalizedSessionManager {
    private const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L

    var personalizedSessionId = ""
        private set
    private var startedAt = 0L

    fun startSession(id: String) {
        personalizedSessionId = id
        startedAt = System.currentTimeMillis()
    }

    fun terminateSessionIfNeeded() {
        if (personalizedSessionId.isNotEmpty() && System.currentTimeMillis() - startedAt > SESSION_TIMEOUT_MS) {
            personalizedSessionId = ""
        }
    }
}
