/*
 * Claims experience for a challenge id, publishes true and the gained exp through expPair, then
 * reloads the challenge result.
 */
package com.draratec.torralin.home.challenge

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun ChallengeViewModel.claimExpCoroutine(id: Int) {
    QuavaRoRepository.collectExp(id).also { result ->
        expPair.sendValue(Pair(true, result.exp))
        fetchChallengeResult()
    }
}
