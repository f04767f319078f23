package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Serialized with a single "setId" key and not Parcelable.
 */
@Keep
data class FlashCardExercise(
    @JsonKey("setId")
    var setId: Int
)
