package com.draratec.torralin.common.base

import kotlinx.coroutines.Job

/** Ends [job] when run (kind 1: a loading animation that the real work replaces). */
class JobAction(private val job: Job, private val kind: Int) : () -> Unit {
    override fun invoke() {
        job.cancel()
    }
}
