package com.draratec.torralin.home.ask.main

import kotlinx.coroutines.delay

class ResumeRefreshCoroutine(private val fragment: AskFragment) {
    suspend fun run() {
        // Cancelling during this 300 ms delay skips the empty welcome answer.
        delay(300)
        fragment.addWelcomeMessage()
    }
}
