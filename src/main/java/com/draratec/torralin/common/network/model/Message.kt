/*
 * Holds one message as a role (default "user"), text content and an optional attachment, mapped to
 * JSON by Gson and also Java-serializable.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class Message(
    @SerializedName("role")
    val role: String = "user",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("attachment")
    val attachment: Attachment? = null,
) : Serializable
