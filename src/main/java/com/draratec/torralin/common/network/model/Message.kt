package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Java serialization covers every field, so Attachment must also be Serializable for a Message
 * with an attachment to serialize.
 */
@Keep
data class Message(
    @b_2("role")
    val role: String = "user",
    @b_2("content")
    val content: String = "",
    @b_2("attachment")
    val attachment: Attachment? = null,
) : Serializable
