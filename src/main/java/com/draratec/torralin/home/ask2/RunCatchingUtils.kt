/*
 * Runs ResumeUtils.runOnResume and returns any thrown Throwable as a failed Result rather than
 * letting it propagate.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.common.utils.ResumeUtils

internal suspend fun runUtilsCatching(): Result<Unit> = runCatching<Unit> {
    ResumeUtils.runOnResume()
}
