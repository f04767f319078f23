/*
 * Fetches related questions for msgId and posts each one as a clickable type-2 message, paired
 * with the msgId that was asked for. preMsgId keeps the request id, while msgId comes from the
 * response.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.caldazo.chatview.entity.ChatListMessage

suspend fun AskViewModel.relatedQuestionsCoroutine(msgId: Long) {
    val result = QuavaRoRepository.getSocraticStepRequest(msgId)
    val items = mutableListOf<ChatListMessage>()
    // When relatedQuestions is null, an empty list is still posted, so observers for msgId are
    // always notified.
    result.relatedQuestions?.forEach {
        items.add(
            ChatListMessage(
                it,
                true,
                type = 2,
                clickActionType = 1,
                msgId = result.msgId,
                preMsgId = msgId,
            )
        )
    }
    relatedQuestionsLive.sendValue(msgId to items)
}
