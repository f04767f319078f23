/*
 * Suspends the calling coroutine for 300 milliseconds, then has the fragment send its welcome
 * message.
 */
package com.draratec.torralin.home.ask2

import kotlinx.coroutines.delay

internal suspend fun ChatListFragment.sendWelcomeMessageAfterDelay() {
    delay(300L)
    sendWelcomeMessage()
}
