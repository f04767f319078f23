package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.caldazo.base.JsonCodec
import com.caldazo.learning.entity.DeepGoogleEntity

/**
 * Sends the video list as JSON in a finished conversation message, then publishes the same list.
 * If sendConversation throws, videosLiveData is not updated.
 */
suspend fun saveVideoMessage(
    model: AskViewModel,
    videos: List<DeepGoogleEntity>
) {
    val userId = model.getUserId()
    val conversationId = model.conversationId
    val videoInfo = JsonCodec.toJson(videos).trim()
    val authorization = QuavaRoRepository.getAuthorizationHeader()
    QuavaRoRepository.apiService
        .sendConversation(
            authorization = authorization,
            body = ConversationMessageBody(
                userId = userId,
                replyId = "",
                conversationId = conversationId,
                videoInfo = videoInfo,
                isFinished = 100
            )
        )
    model.videosLiveData.sendValue(videos)
}
