package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * responseFormat falls back to "mp3" when a caller passes only text.
 */
@Keep
data class TTSBody(
    @JsonKey("text")
    val text: String,
    @JsonKey("responseFormat")
    val responseFormat: String = "mp3"
)
