package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import kotlinx.coroutines.delay

/**
 * Handles a scholar request submitted from [AgentPagerFragment].
 *
 * 1. Waits 100 ms; returns if [AgentPagerFragment.submitted] is false
 *    or [AskFragment.messagesLoaded] is false.
 * 2. Resets [AgentPagerFragment.submitted] to false so the flag is consumed.
 * 3. Sends the request in a new coroutine.
 */
internal suspend fun AskFragment.autoSendScholarRequest() {
    delay(100L)
    if (!AgentPagerFragment.submitted || !messagesLoaded) return
    // Clearing the shared flag before launching means a repeated call for the same submission
    // returns at the check above and sends nothing.
    AgentPagerFragment.submitted = false
    launchWithOwner {
        sendScholarRequest()
    }
}
