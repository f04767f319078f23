package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Wraps a single text field for the bridge.
 */
@Keep
data class DetectionResult(
    @JsonKey("text")
    val text: String
)
