package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields are mutable and required, with no default values.
 */
@Keep
data class ChallengeFlashCardExerciseCheck(
    @JsonKey("idx")
    var idx: Int,
    @JsonKey("answer")
    var answer: Int
)
