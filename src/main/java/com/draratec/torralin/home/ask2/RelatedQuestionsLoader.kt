/*
 * Fetches related questions for one message id and turns each into a ChatListMessage, marked as
 * the user's own related-question entry, in the view model's current chat. The list, which is
 * empty when the server returns none, is published through relatedQuestions paired with the
 * message id.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.ChatRepository
import com.caldazo.chatview.entity.ChatListMessage

internal class RelatedQuestionsLoader(
    private val msgId: Long,
    private val model: ChatSessionViewModel
) {

    suspend fun load() {
        val prompts = ChatRepository.fetchRelatedQuestions(msgId)
        val suggestions = prompts.relatedQuestions
        val result = suggestions?.map { question ->
            ChatListMessage(
                content = question,
                isMine = true,
                state = 2,
                msgType = 1,
                chatId = model.agent.chatId,
                isRelatedQuestion = true,
                msgId = msgId
            )
        }.orEmpty()

        model.relatedQuestions.sendValue(msgId to result)
    }
}
