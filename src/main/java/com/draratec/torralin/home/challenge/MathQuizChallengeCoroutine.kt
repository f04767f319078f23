/*
 * Loads a math quiz exercise from the repository and pushes it unchanged into flashCardData.
 */
package com.draratec.torralin.home.challenge

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun ChallengeViewModel.mathQuizChallengeCoroutine(){
    QuavaRoRepository.getMathQuizExercise().also { result ->
        flashCardData.sendValue(result)
    }
}
