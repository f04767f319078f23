/*
 * Gson-mapped page of messages, with the page number, the page size and a nullable flag for
 * whether another page follows.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.draratec.torralin.common.network.model.conversation.AskMessageEntity
import com.google.gson.annotations.SerializedName

/**
 * Callers must handle a null messages list or a null nextPage flag.
 */
@Keep
data class GetMessagesResponse(
    @SerializedName("messages")
    var messages: List<AskMessageEntity>?,
    @SerializedName("page")
    var page:Int,
    @SerializedName("pageSize")
    var pageSize:Int,
    @SerializedName("nextPage")
    var nextPage:Boolean?,
)
