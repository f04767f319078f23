/*
 * Pairs an idx value with an integer answer, serialized by Gson under those same keys.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeFlashCardExerciseCheck(
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("answer")
    var answer: Int
)
