package com.draratec.torralin.common.repository

import app.model.RelatedQuestionsResult
import app.torralin.api.RetrofitClient
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.conversation.AskMessageEntity
import com.draratec.torralin.common.network.response.BaseResponse
import services.AgentService

/** A session's page of messages (oldest first) before a cursor. */
class HistoryPage(val items: List<AskMessageEntity>?, val pageSize: Int)

/** The second chat's server calls: its agents and their chats and sessions. */
object ChatRepository {
    private val service: AgentService by lazy { RetrofitClient.retrofit.create(AgentService::class.java) }

    private suspend fun authorization() = "Bearer ${UserManager.syncUser()}"

    suspend fun fetchAgents() = service.agents(authorization())

    /** The agents the user has chatted with, each with its chat's newest answer. */
    suspend fun fetchChatList() = service.chats(authorization())

    suspend fun fetchSessions(agentId: Long, page: Int, pageSize: Int) = service.sessions(authorization(), agentId, page, pageSize)

    /** A new session (conversation) of the agent the body names. */
    suspend fun createSession(body: CreateConversationBody) = BookmarkRepository.createConversation(body)

    /** The session's messages the server keeps, [size] of them before the message [cursor] (0: the newest). */
    suspend fun fetchHistory(sessionId: Long, cursor: Long, size: Int): BaseResponse<HistoryPage> {
        val all = ArrayList<AskMessageEntity>()
        var page = 1
        while (true) {
            val result = BookmarkRepository.fetchEntries(sessionId.toInt(), page).data
            all.addAll(result.messages.orEmpty())
            if (result.nextPage != true || result.messages.isNullOrEmpty()) break
            page++
        }
        val end = if (cursor == 0L) all.size else all.indexOfFirst { it.id == cursor }.takeIf { it >= 0 } ?: all.size
        return BaseResponse(200, HistoryPage(all.subList((end - size).coerceAtLeast(0), end).toList(), size), "")
    }

    /** The same paging over another session than the current one. */
    suspend fun fetchHistoryFrom(sessionId: Long, cursor: Long, size: Int) = fetchHistory(sessionId, cursor, size)

    suspend fun fetchRelatedQuestions(msgId: Long): RelatedQuestionsResult = QuavaRoRepository.getSocraticStepRequest(msgId)
}
