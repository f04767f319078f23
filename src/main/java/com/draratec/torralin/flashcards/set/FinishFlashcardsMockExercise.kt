/*
 * Scores a finished flashcard run and opens the result screen. Challenge runs fetch the study log,
 * and other runs submit the answers for checking. The result goes to the router along with the
 * set's id, title and source.
 */
package com.draratec.torralin.flashcards.set

import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.repository.AppRepository
import app.ui2.unboxLongOrZero

suspend fun FlashCardSetViewModel.finishFlashcardsMockExercise(
    answers: List<Int>,
    gotoResult: () -> Unit
) {
    val result = if (fromChallenge) {
        AppRepository.getStudyLog()
    } else {
        // Prefer the explicit exercise id, fall back to the one from the loaded exercise result
        val id = if (exerciseId != 0L) exerciseId else exerciseResult?.exerciseId
        AppRepository.checkFlashCardExercise(id.unboxLongOrZero(), answers.toMutableList())
    }
    LRouter.build("/quavaro/FlashCardResult")
        .withParcelable("extra_mock_result", result)
        .withInt("extra_setId", setId)
        .withString("extra_setTitle", setTitle)
        .withBoolean("extra_from_challenge", fromChallenge or (exerciseId != 0L))
        .withString("source", source.orEmpty().ifEmpty { "2" })
        .navigation(AppContextHolder.applicationContext)
    // Invoked last, after the result screen has been requested.
    gotoResult()
}
