/*
 * Handles a stream that throws. It logs the error and the job's cancelled flag, and sends a final
 * event if the question is still in state 1. It then finishes the stream without a code and sets
 * the send state to IDLE.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.caldazo.chatview.entity.ChatListMessage
import logging.AppLogger

internal class StreamErrorHandler(
    val viewModel: AskViewModel,
    val message: ChatListMessage,
    val sender: ChatListCallback
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val error = p1
        AppLogger.verbose("askViewModel")
        AppLogger.debug("error message=${error.message} isCancelled=${viewModel.job?.isCancelled}")
        if (message.state == 1) {
            // The state is 0 when the job was cancelled and sessionDuration is non-zero, and 2
            // otherwise; a null job counts as not cancelled.
            sender.onEventReceived(
                viewModel.requestId,
                if (viewModel.job?.isCancelled == true && viewModel.sessionDuration() != 0L) 0 else 2,
                message.content ?: "",
                null
            )
        }
        viewModel.finishStream(sender, null, null)
        viewModel.sendState.sendValue(AskViewModel.SendState.IDLE)
    }
}
