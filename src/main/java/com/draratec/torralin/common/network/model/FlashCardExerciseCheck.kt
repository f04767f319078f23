/*
 * Gson payload pairing an exercise id with the list of integer answers given for it.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashCardExerciseCheck(
    @SerializedName("exerciseId")
    var exerciseId: Long,
    @SerializedName("answer")
    var answer: MutableList<Int>
)
