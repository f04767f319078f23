/*
 * Requests a level-up, emits true with the level's experience and new level, then reloads the
 * challenge result.
 */
package com.draratec.torralin.home.challenge

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun ChallengeViewModel.levelUpCoroutine() {
    QuavaRoRepository.levelUp().also { result ->
        levelUpEvent.sendValue(Triple(true, result.expOfLevel, result.level))
        fetchChallengeResult()
    }
}
