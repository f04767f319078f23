package com.draratec.torralin.home.ask.history

import app.api.ApiError
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.home.challenge.ChallengeViewModel

/** A merged error step of the launched calls; case 1: the daily challenge's exp claim failed: (false, the server's code). */
class HistoryCallbacks(private val target: Any, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (target as ChallengeViewModel).expPair.sendValue(Pair(false, ((error as? ApiError)?.responseCode ?: 0).toLong()))
    }
}
