/*
 * Gson-mapped reply holding a nullable list of conversations, each read as a history entity.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.draratec.torralin.common.network.model.conversation.HistoryRemoteEntity
import com.google.gson.annotations.SerializedName

@Keep
data class GetConversationsResponse(
    @SerializedName("conversations")
    var conversations: List<HistoryRemoteEntity>?,
)
