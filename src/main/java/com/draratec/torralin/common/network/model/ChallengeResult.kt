/*
 * Gson model for exp, level, expToUpgrade and a progressList of DailyChallenge entries;
 * expToUpgrade lands in nextExp and progressList in items.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeResult(
    @SerializedName("exp")
    val exp: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("expToUpgrade")
    val nextExp: Long,
    @SerializedName("progressList")
    val items: List<DailyChallenge>
)
