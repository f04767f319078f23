/*
 * Gson-mapped reply holding a nullable list of questions, typed as the same history entity used
 * for conversations.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.draratec.torralin.common.network.model.conversation.HistoryRemoteEntity
import com.google.gson.annotations.SerializedName

@Keep
data class GetQuestionsResponse(
    @SerializedName("questions")
    var questions: List<HistoryRemoteEntity>?,
)
