package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep

import json.JsonKey

/**
 * Wraps a single text field for the bridge.
 */
@Keep
data class DetectionResult(
    @JsonKey("text")
    val text: String
)
