/*
 * When a request fails, sends default suggestions through the view model's suggestionsEvent,
 * paired with the constructor's msgId.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.caldazo.chatview.entity.ChatListMessage
import java.util.concurrent.CancellationException

internal class AskErrorHandler(
    private val viewModel: AskViewModel,
    private val msgId: Long,
    private val message: ChatListMessage
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val error = p1
        // Coroutine cancellation throws this same exception type, so a cancelled request sends no
        // suggestions; the suggestions themselves are built from message.msgId rather than the
        // paired msgId.
        if (error !is CancellationException) {
            viewModel.suggestionsEvent.sendValue(
                msgId to PromptHelper.buildDefaultSuggestions(
                    message.msgId
                )
            )
        }
    }
}
