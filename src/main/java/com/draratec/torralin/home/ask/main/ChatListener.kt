package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.common.network.model.ReplyResult

/** What a send of the second chat's session (ChatSessionViewModel) reports: question state, the streamed answer, tips, a stop. */
interface SendCallback {
    fun onQuestionStateChanged(index: Int, state: Int, content: String, isEnd: Boolean?)
    fun onReplyUpdated(result: ReplyResult?, question: ChatListMessage, reply: ChatListMessage, finished: Boolean, code: Int, scroll: Boolean)
    fun onAnswerFinished(result: ReplyResult?, code: Int, question: ChatListMessage, reply: ChatListMessage)
    fun onMessageRemoved(index: Int)
    fun onTipsAdded(message: ChatListMessage)
    fun onStop()

    /** A send started: its question and the answer's (empty) row join the list. */
    fun onSendStarted(question: ChatListMessage, reply: ChatListMessage) {}
}

/**
 * The second chat's page (ChatListFragment) as it follows a send: the session's reports ([SendCallback]) arrive under
 * the page's own names.
 */
interface ChatListener : SendCallback {
    /** The list changed at [index]: the page keeps its end in view. */
    fun onProgress(index: Int)
    fun onComplete(sendMessage: ChatListMessage?, quoteMessage: ChatListMessage?, responseMessageEntity: ChatListMessage, code: Int?)
    fun onStreamEvent(type: String, thinking: String?, content: String?, responseMessage: ChatListMessage, index: Int)
    fun onReply(result: ReplyResult?, sendMessageEntity: ChatListMessage, replyMessage: ChatListMessage, isFinished: Boolean, code: Int)
    fun onCandidateMessage(responseMessageEntity: ChatListMessage)
    fun onUpdateMessage(index: Int, state: Int, content: String, isEnd: Boolean?)
    fun onCancel()
    fun onStreamComplete(result: ReplyResult?, code: Int, sendMessageEntity: ChatListMessage, replyMessage: ChatListMessage)

    override fun onQuestionStateChanged(index: Int, state: Int, content: String, isEnd: Boolean?) = onUpdateMessage(index, state, content, isEnd)
    override fun onReplyUpdated(result: ReplyResult?, question: ChatListMessage, reply: ChatListMessage, finished: Boolean, code: Int, scroll: Boolean) =
        onReply(result, question, reply, finished, code)
    override fun onAnswerFinished(result: ReplyResult?, code: Int, question: ChatListMessage, reply: ChatListMessage) =
        onReply(result, question, reply, true, code)
    override fun onMessageRemoved(index: Int) = onProgress(index)
    override fun onTipsAdded(message: ChatListMessage) = onCandidateMessage(message)
    override fun onStop() = onCancel()
    override fun onSendStarted(question: ChatListMessage, reply: ChatListMessage) = onComplete(question, null, reply, null)
}

/** Actions whose text to ask is the message's question (a regenerated answer), not its content. */
fun AskAction.usesQuestion(): Boolean = this == AskAction.REGENERATE
