/*
 * Runs when the streamed answer finishes, storing the server's message id on the reply and
 * reporting the outcome to the chat callback. A missing status or code 200 counts as success. Any
 * other code also shows its message, sends an event, lets the view model handle the error, and
 * shows either the limit dialog or an error toast.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.showToast as toast
import com.draratec.torralin.common.stat.trackAnswer
import com.caldazo.chatview.entity.ChatListMessage
import app.ui2.unboxIntOrZero
import app.ui2.unboxLongOrZero
import logging.AppLogger
import app.model.isCodeInSecondGroup
import app.model.GptSteamStatus

class UpdateResponseMsgIdAction(
    private val viewModel: AskViewModel,
    private val responseMessage: ChatListMessage,
    private val sendCallback: ChatListCallback,
    private val sendMessage: ChatListMessage,
    private val askAction: AskAction,
    isPrompt: Boolean,
) :
    Function4<Long?, Long?, Long?, GptSteamStatus?, Unit> {
    override fun invoke(msgId: Long?, id: Long?, parentId: Long?, status: GptSteamStatus?) {
        AppLogger.d("updateResponseMsgId msgId:$msgId")
        responseMessage.msgId = msgId.unboxLongOrZero()
        // For example, a null status gives success with code 0, and status code 500 gives failure
        // with code 500.
        val isSuccess = status == null || status.code == 200
        sendCallback.onMessageInserted(
            sendMessage,
            responseMessage,
            isSuccess,
            status?.code.unboxIntOrZero()
        )
        trackAnswer(
            msgId,
            responseMessage.content,
            responseMessage.scene,
            viewModel.scene
        )
        if (status != null && status.code != 200) {
            toast(status.msg.orEmpty())
            // The event type is 0 only when the code is in the second group and the reply type is
            // 0 or 12; otherwise it is 2.
            sendCallback.onEventReceived(
                viewModel.requestId,
                if (isCodeInSecondGroup(status.code
                        .unboxIntOrZero()) && (responseMessage.type == 0 || responseMessage.type == 12)
                ) {
                    0
                } else {
                    2
                },
                sendMessage.content.orEmpty(), true
            )
            val shouldSkip =
                viewModel.handleSendError(
                    sendCallback,
                    status.code,
                    responseMessage.type
                )
            val code = status.code.unboxIntOrZero()
            // 1002 and 1003 open the limit dialog, every other code only shows an error
            if (code == 1002 || code == 1003) {
                viewModel.showLimitDialog(status.code.unboxIntOrZero(), sendCallback)
            } else {
                viewModel.showErrorToast(status.code.unboxIntOrZero())
            }
            // When handleSendError returns false, the message is reported again, this time as a
            // success with the same error code.
            if (!shouldSkip) {
                sendCallback.onMessageInserted(
                    sendMessage, responseMessage, true,
                    status.code.unboxIntOrZero()
                )
            }
        }
    }
}
