package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Serialized with a single "setId" key and not Parcelable.
 */
@Keep
data class FlashCardExercise(
    @JsonKey("setId")
    var setId: Int
)
