/*
 * Consumes each streamed answer chunk for one question and pushes the growing answer to the chat
 * list. Every call first copies the done flag onto the answer message. Successful chunks are
 * appended to the view model's answerBuffer, so the answer content is always the whole buffer text
 * so far. A failure with a code other than -1 ends the stream, reports the error and sets the send
 * state to IDLE. A failure with -1 changes nothing beyond the done flag.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.caldazo.chatview.entity.ChatListMessage
import app.model.isCodeInSecondGroup
import ocr.OcrMode as KeyBoardType

internal class StreamChunkHandler(
    private val viewModel: AskViewModel,
    private val questionMessage: ChatListMessage,
    private val answerMessage: ChatListMessage,
    private val sender: ChatListCallback
) : (Boolean, String?, Boolean, Int?) -> Unit {

    override fun invoke(
        p1: Boolean,
        p2: String?,
        p3: Boolean,
        p4: Int?
    ) {
        val success = p1
        val response = p2
        val isDone = p3
        // The error code must not be null: the !! throws on every call when it is, including
        // successful ones.
        val errorCode = p4!!

        val requestId = viewModel.requestId

        answerMessage.isDone = isDone

        if (success) {
            // 首次接收到数据时更新状态
            if (questionMessage.state != 0) {
                // Setting the state to 0 makes this event fire only on the first successful chunk.
                questionMessage.state = 0
                sender.onEventReceived(requestId, 0, questionMessage.content ?: "", null)
            }

            val isSimilarMode = questionMessage.scene == KeyBoardType.SIMILAR2.value
            val buffer = viewModel.answerBuffer
            // In the SIMILAR2 scene, the marker line is added once, before the first chunk, while
            // the buffer is still empty.
            if (isSimilarMode && buffer.isEmpty()) {
                buffer.append("[similar_question]\n")
            }
            buffer.append(response ?: "")
            answerMessage.content = buffer.toString()

            // 更新消息
            sender.onMessageInserted(questionMessage, answerMessage, false, 0)

            if (isDone) {
                // A finished chunk is inserted twice, first with false and then with true.
                sender.onMessageInserted(questionMessage, answerMessage, true, 0)

                // 若消息内容为空也重置状态
                if (buffer.isEmpty()) {
                    // A non-empty finished answer leaves the send state unchanged in this handler.
                    viewModel.sendState.sendValue(AskViewModel.SendState.IDLE)
                }
            }

        } else if (errorCode != -1) {
            when (errorCode) {
                // For 1002 and 1003, finishStream runs first without a code and then again with
                // the code after the when block.
                1002, 1003 -> {
                    viewModel.finishStream(sender, null, null)
                    viewModel.handleRetryable(errorCode, sender)
                    sender.onEventReceived(requestId, 0, questionMessage.content ?: "", null)
                }

                else -> {
                    viewModel.reportError(errorCode)
                    if (questionMessage.state == 1) {
                        // The event state is 0 only for a code in the second group with answer
                        // type 0 or 12, and 2 otherwise; the event is sent only while the question
                        // state is 1.
                        val isBlockedError = isCodeInSecondGroup(errorCode)
                        val type = answerMessage.type
                        sender.onEventReceived(
                            requestId,
                            if (isBlockedError && (type == 0 || type == 12))
                                0
                            else 2,
                            questionMessage.content ?: "",
                            null
                        )
                    }
                    sender.onMessageInserted(questionMessage, answerMessage, true, errorCode)
                }
            }
            viewModel.finishStream(sender, errorCode, answerMessage.type)
            viewModel.sendState.sendValue(AskViewModel.SendState.IDLE)
        }
    }
}
