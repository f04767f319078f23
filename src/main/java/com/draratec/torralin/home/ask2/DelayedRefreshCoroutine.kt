/*
 * Waits 300 milliseconds, then adds the fragment's empty message; cancelling during the wait skips
 * it.
 */
package com.draratec.torralin.home.ask2

import kotlinx.coroutines.delay

suspend fun ChatListFragment.delayedRefresh() {
    delay(300)
            addEmptyMessage()
}
