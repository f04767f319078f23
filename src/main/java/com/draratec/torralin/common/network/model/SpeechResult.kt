package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * text defaults to null, so readers must handle a missing value.
 */
@Keep
data class SpeechResult(
    @JsonKey("text")
    var text: String? = null
)
