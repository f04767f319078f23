/*
 * Loads challenge questions from QuavaRoRepository into the view model's questionsResultLive. When
 * a result is there, it clears submitResult and asks the view model for the next question.
 * GetQuestionsCoroutine wraps the same load as a coroutine block that callers launch themselves.
 */
package com.draratec.torralin.home.hub.ap.challenge.question

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun getQuestionsCoroutine(
    model: ApChallengeQuestionViewModel,
    challengeId: Long,
    unitId: Long,
) {
    model.questionsResultLive.sendValue(
        QuavaRoRepository.getChallengeQuestions(
            25,
            challengeId,
            unitId
        )
    )
    // A null result leaves submitResult and the current question as they were.
    if (model.questionsResultLive.value != null) {
        model.submitResult = null
        model.loadNextQuestion()
    }
}

/** The question load as a coroutine block (the unit picker launches it with its loading state). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun GetQuestionsCoroutine(model: ApChallengeQuestionViewModel, challengeId: Long, unitId: Long, completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { getQuestionsCoroutine(model, challengeId, unitId) }
