/*
 * Starts the loading job when invoked; start has no effect on a job already started, cancelled or
 * finished.
 */
package com.draratec.torralin.home.ask.main

import kotlinx.coroutines.Job

class StartLoadingAction(private val createFlashCardLoading: Job): Function0<Unit> {
    override fun invoke() {
        createFlashCardLoading.start()
    }
}
