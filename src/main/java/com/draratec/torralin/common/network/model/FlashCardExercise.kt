/*
 * Request body carrying only a set id, serialized by Gson as setId.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashCardExercise(
    @SerializedName("setId")
    var setId: Int
)
