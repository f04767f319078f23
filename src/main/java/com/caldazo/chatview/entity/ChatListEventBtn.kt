/*
 * Carries a single stop flag from JSON, defaulting to false, and is Serializable.
 */
package com.caldazo.chatview.entity

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class ChatListEventBtn(
    @SerializedName("stop")
    var stop: Boolean = false
) : Serializable
