package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * reply is non-null and falls back to an empty string when omitted.
 */
@Keep
data class AskResponse(
    @JsonKey("reply")
    val reply: String = ""
)
