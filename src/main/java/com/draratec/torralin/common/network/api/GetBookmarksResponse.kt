/*
 * Gson-mapped reply with a nullable bookmark list, typed as the same history entity used for
 * conversations and questions.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.draratec.torralin.common.network.model.conversation.HistoryRemoteEntity
import com.google.gson.annotations.SerializedName

@Keep
data class GetBookmarksResponse(
    @SerializedName("bookmarks")
    var bookmarks: List<HistoryRemoteEntity>?,
)
