/*
 * Gson request body whose three fields all have defaults, so AskBody() yields empty strings and
 * stream set to false.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AskBody(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("stream")
    val stream: Boolean = false
) : Serializable
