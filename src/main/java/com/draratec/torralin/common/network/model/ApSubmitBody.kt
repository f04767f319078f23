package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Answers for one exercise, sent under the keys exerciseId and answer.
 */
@Keep
data class ApSubmitBody(
    @JsonKey("exerciseId")
    val exerciseId: Long,
    @JsonKey("answer")
    val answer: List<ApAnswer>
)
