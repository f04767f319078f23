/*
 * Gson-mapped reply to creating a conversation, carrying the new conversation id and an empty
 * flag.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateConversationResponse(
    @SerializedName("id")
    var id: Long,
    @SerializedName("empty")
    var empty: Boolean = true,
)
