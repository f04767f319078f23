package com.draratec.torralin.home.hub.ap.challenge.result

import android.content.Context
import com.aleyn.router.LRouter
import com.draratec.torralin.common.network.model.ApChallengeSubmitResult

const val EXTRA_CHALLENGE_RESULT = "extra_challenge_result"
const val EXTRA_CHALLENGE_FINISHED = "extra_challenge_finished"

/** Opens the result screen for this submit; [finished] tells whether the challenge has ended (else a round was left). */
fun ApChallengeSubmitResult.toResultScreen(context: Context, finished: Boolean) {
    LRouter.build("/quavaro/ApChallengeResult")
        .withParcelable(EXTRA_CHALLENGE_RESULT, this)
        .withBoolean(EXTRA_CHALLENGE_FINISHED, finished)
        .navigation(context)
}
