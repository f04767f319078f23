/*
 * Submits one answer for the view model's current question. It sends the chosen option under the
 * exercise id, stores the response as submitResult, updates the star data, and emits the chosen
 * index together with whether it matched the right option.
 */
package com.draratec.torralin.home.hub.ap.question

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApAnswer
import com.draratec.torralin.common.repository.AppRepository
import com.draratec.torralin.home.hub.ap.ApHeartManager as ApStarManager
import logging.AppLogger
import util.NumberUtils

internal class SubmitAnswerTask(
    private val model: ApQuestionViewModel,
    private val index: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch-block form ([completion] is the decompiled frame's, unused). */
    constructor(model: ApQuestionViewModel, index: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(model, index)

    /**
     * The scope is ignored, and the work runs in the no-argument invoke.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        AppLogger.tag("AP")
        AppLogger.info("提交答案")
        val result = AppRepository.submitApChallenge(
            NumberUtils.unboxLongOrZero(model.exerciseResult?.exerciseId),
            listOf(
                ApAnswer(
                    id = model.exerciseResult?.questions.orEmpty()[model.currentIndex].id,
                    result = listOf(index)
                )
            )
        )
        model.submitResult = result

        ApStarManager.setStarData(NumberUtils.unboxIntOrZero(result.starCount), NumberUtils.unboxLongOrZero(result.starRefresh))
        // Compares against currentScore, so choosing 2 when the right option is 2 sends (2, true).
        sendValue(model.answerEvent, Pair(index, index == model.currentScore()))
        model.submitting.set(false)
    }
}
