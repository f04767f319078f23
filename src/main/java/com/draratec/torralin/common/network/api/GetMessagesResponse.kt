package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.draratec.torralin.common.network.model.conversation.AskMessageEntity
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * messages and nextPage may be null; page and pageSize are non-null Ints.
 */
@Keep
data class GetMessagesResponse(
    @JsonKey("messages")
    var messages: List<AskMessageEntity>?,
    @JsonKey("page")
    var page:Int,
    @JsonKey("pageSize")
    var pageSize:Int,
    @JsonKey("nextPage")
    var nextPage:Boolean?,
)
