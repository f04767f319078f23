package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The answers are sent as integers under "answer", alongside "exerciseId".
 */
@Keep
data class FlashCardExerciseCheck(
    @JsonKey("exerciseId")
    var exerciseId: Long,
    @JsonKey("answer")
    var answer: MutableList<Int>
)
