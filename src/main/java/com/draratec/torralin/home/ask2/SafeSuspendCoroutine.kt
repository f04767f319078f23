/*
 * Runs the processing step, returning success or the caught Throwable as a Result instead of
 * throwing.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.common.utils.ProcessingHelper

suspend fun safeSuspend(): Result<Unit> {
    return try {
        ProcessingHelper.process()
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
