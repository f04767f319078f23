/*
 * Sends one challenge answer to the server with the authorization header, then runs the caller's
 * callback; the class wraps this as a coroutine block.
 */
package com.draratec.torralin.flashcards.set

import com.draratec.torralin.common.network.model.ChallengeFlashCardExerciseCheck
import com.draratec.torralin.common.repository.AppRepository

/**
 * Example: index 0 and answer 2 go out as idx 1 and answer 3.
 */
suspend fun submitChallengeAnswer(
    index: Int,
    answer: Int,
    submit: () -> Unit
) {
    // The API expects one-based index and answer
    AppRepository.api.checkChallengeFlashCardExercise(
        token = AppRepository.getAuthorizationHeader(),
        answer = ChallengeFlashCardExerciseCheck(
            idx = index + 1,
            answer = answer + 1
        )
    )
    // Reached only if the API call returns without throwing, so a failed submission skips the
    // callback.
    submit()
}

/** [submitChallengeAnswer] as a launch block ([completion] is the decompiled frame's, unused). */
class SubmitChallengeAnswer(
    private val index: Int,
    private val answer: Int,
    private val submit: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = submitChallengeAnswer(index, answer) { submit() }
}
