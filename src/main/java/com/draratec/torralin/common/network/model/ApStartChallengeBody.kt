/*
 * Gson request body carrying a single source challenge id under srcChallengeId.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApStartChallengeBody(
    @SerializedName("srcChallengeId")
    val srcChallengeId: Long,
)
