/*
 * Holds the challenge screen's state. challengeData keeps the latest result for observers that
 * attach later, while the three LiveEventData fields carry one-off events. fetchChallengeResult
 * loads the home feed and publishes it to challengeData.
 */
package com.draratec.torralin.home.challenge

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ChallengeResult
import com.draratec.torralin.common.network.model.FlashCardExerciseResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import livedata.LiveEventData

class ChallengeViewModel : BaseViewModel() {

    val expPair = LiveEventData<Pair<Boolean?, Long>>()

    val levelUpEvent = LiveEventData<Triple<Boolean, Long, Int?>>()

    val challengeData = MutableLiveData<ChallengeResult>()

    val flashCardData = LiveEventData<FlashCardExerciseResult?>()

    /**
     * This is a suspend function, so it must run in a coroutine, for example under
     * launchWithLoadingOverlay. Exceptions from getHomeFeed are not caught here.
     */
    suspend fun fetchChallengeResult() {
        val res = QuavaRoRepository.getHomeFeed()
        challengeData.sendValue(res)
    }

}
