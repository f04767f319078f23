package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Request body holding only the source challenge id, sent under the key srcChallengeId.
 */
@Keep
data class ApStartChallengeBody(
    @JsonKey("srcChallengeId")
    val srcChallengeId: Long,
)
