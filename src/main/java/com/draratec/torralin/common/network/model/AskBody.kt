package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Java Serializable rather than Parcelable; by default this is an empty, non-streaming request.
 */
@Keep
data class AskBody(
    @JsonKey("access_token")
    val accessToken: String = "",
    @JsonKey("content")
    val content: String = "",
    @JsonKey("stream")
    val stream: Boolean = false
) : Serializable
