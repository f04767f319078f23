package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * enable has no default, so every construction must supply it.
 */
@Keep
data class UnSubCheckResponse(
    @JsonKey("enable") val enable: Boolean,
)
