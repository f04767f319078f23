/*
 * Closes the given ChatHistoryDialogV2 when run, so the close can be posted to a view's message
 * queue.
 */
package com.draratec.torralin.home.ask2.history.fragment

class DismissRunnable(private val fragment: ChatHistoryDialogV2) : Runnable {
    override fun run() {
        fragment.dismiss()
    }
}
