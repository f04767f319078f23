package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * exp is a Long, the same type as exp in ChallengeResult.
 */
@Keep
data class CollectExpResult(
    @JsonKey("exp")
    val exp: Long,
)
