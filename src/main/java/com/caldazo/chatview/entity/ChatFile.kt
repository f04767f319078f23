/*
 * Describes a chat file's name, type, length and progress, mapped from JSON by Gson; length and
 * progress default to zero.
 */
package com.caldazo.chatview.entity

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class ChatFile(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("length")
    var length: Long = 0,
    @SerializedName("progress")
    var progress: Int = 0
) : Serializable
