/*
 * Request body with one challenge type code, serialized by Gson under challengeType.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeExpBody(
    @field:SerializedName("challengeType") var challengeType: Int
)
