/*
 * Starts the challenge with the given id through MathOrcRepository and publishes it on
 * startChallenge. Only after that does it pass the returned star count and refresh value to
 * ApHeartManager.
 */
package com.draratec.torralin.home.hub.ap.challenge

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApStartChallenge
import com.draratec.torralin.common.repository.MathOrcRepository
import com.draratec.torralin.home.hub.ap.ApHeartManager

suspend fun ApChallengeViewModel.startApChallengeCoroutine(
    challengeId: Long
) {
    val challenge: ApStartChallenge =
        MathOrcRepository.startChallenge(challengeId)
    startChallenge.sendValue(challenge)
    ApHeartManager.setStarData(challenge.starCount, challenge.starRefresh)
}
