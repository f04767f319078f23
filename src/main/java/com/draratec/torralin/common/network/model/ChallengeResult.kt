package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * nextExp maps to JSON key expToUpgrade, and items to progressList.
 */
@Keep
data class ChallengeResult(
    @JsonKey("exp")
    val exp: Long,
    @JsonKey("level")
    val level: Int,
    @JsonKey("expToUpgrade")
    val nextExp: Long,
    @JsonKey("progressList")
    val items: List<DailyChallenge>
)
