package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.draratec.torralin.common.network.model.conversation.HistoryRemoteEntity
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * bookmarks is nullable, so callers must handle null, not just empty.
 */
@Keep
data class GetBookmarksResponse(
    @JsonKey("bookmarks")
    var bookmarks: List<HistoryRemoteEntity>?,
)
