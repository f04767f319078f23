package com.draratec.torralin.flashcards.set

import com.draratec.torralin.common.network.model.ChallengeFlashCardExerciseCheck
import com.draratec.torralin.common.repository.AppRepository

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
    // The check's response is ignored; submit runs only after the call returns, and not if it
    // throws.
    submit()
}
