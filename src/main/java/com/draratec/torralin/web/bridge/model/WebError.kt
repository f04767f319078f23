package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both fields have defaults, so an empty instance can be built; message may still be null.
 */
@Keep
data class WebError(
    @JsonField("type")
    val type: String = "",
    @JsonField("message")
    val message: String? = ""
)
