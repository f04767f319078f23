package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * text defaults to null, so readers must handle a missing value.
 */
@Keep
data class SpeechResult(
    @JsonKey("text")
    var text: String? = null
)
