/*
 * Saves a list of videos to the model's conversation on the server, then publishes the same list
 * to the model's LiveData.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.caldazo.base.JsonCodec
import com.caldazo.learning.entity.DeepGoogleEntity

suspend fun saveVideoMessage(
    model: AskViewModel,
    videos: List<DeepGoogleEntity>
) {
    val conversationId = model.conversationId
    val videoInfo = JsonCodec.toJson(videos).trim()
    val authorization = QuavaRoRepository.getAuthorizationHeader()
    // The conversation's message of type 100 holds the videos as its reply (the sender is the token's user).
    QuavaRoRepository.api
        .sendConversation(
            authorization = authorization,
            body = ConversationMessageBody(
                convId = conversationId,
                message = "",
                questionId = 0L,
                reply = videoInfo,
                type = 100
            )
        )
    // This runs only after sendConversation returns, so a thrown network error leaves the LiveData
    // unchanged and propagates to the caller.
    model.videosLiveData.sendValue(videos)
}
