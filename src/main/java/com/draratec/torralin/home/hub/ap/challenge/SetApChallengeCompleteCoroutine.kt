/*
 * Submits the challenge with an empty answer list and the flag true through MathOrcRepository,
 * then publishes the returned result on the view model's submitResult.
 */
package com.draratec.torralin.home.hub.ap.challenge

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApChallengeSubmitResult
import com.draratec.torralin.common.repository.MathOrcRepository

suspend fun ApChallengeViewModel.setApChallengeCompleteCoroutine(
    challengeId: Long
) {
    val result: ApChallengeSubmitResult =
        MathOrcRepository.submitChallengeAnswers(challengeId, emptyList(), true)
    submitResult.sendValue(result)
}
