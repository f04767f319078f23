// Stand-in server routes (the app's backend API server, outside): the agents of the second chat, their chats and sessions.
package server.routes

import server.BackendServer
import server.BusinessError
import server.RouteSet
import server.Store

/** The agents the second chat lists, each user's chats with them (newest message) and an agent's sessions (conversations). */
object AgentRoutes : RouteSet {
    private const val API = "/api/v1"

    private class Agent(val id: Long, val type: String, val title: String, val features: Map<String, Any>)

    private val agents = listOf(
        Agent(1, "answer-ai", "AI Tutor", mapOf("camera" to true, "photo" to true, "share" to true, "showPrompts" to true, "pdfConvert" to true)),
        Agent(2, "scholarship", "Scholarship Advisor", mapOf("camera" to false, "photo" to false, "share" to true, "freshStart" to true)),
        Agent(3, "counselor", "Counselor", mapOf("camera" to false, "photo" to false, "share" to true, "expandLatest" to true)),
    )

    private fun agentJson(agent: Agent, user: Store.User): Map<String, Any?> {
        val latest = user.conversations.values.filter { it.agentId == agent.id && it.messages.isNotEmpty() }.maxByOrNull { it.updatedAt }
        val last = latest?.messages?.lastOrNull()
        return mapOf(
            "type" to agent.type, "id" to agent.id, "title" to agent.title, "avatar" to "", "animation" to "",
            "chatId" to (latest?.id ?: 0L), "message" to (last?.get("reply")?.takeIf { !it.isJsonNull }?.asString ?: ""),
            "lastMessageTime" to (latest?.updatedAt ?: 0L), "defaultScene" to null, "defaultSessionId" to (latest?.id ?: 0L),
            "conversationId" to (latest?.id ?: 0L), "agentInfoId" to agent.id,
            "features" to mapOf("camera" to false, "photo" to false, "share" to false, "showPrompts" to false, "showGuidePrompts" to false,
                "alwaysNewChat" to false, "freshStart" to false, "expandLatest" to false, "autoRefresh" to false, "pdfConvert" to false) + agent.features
        )
    }

    override fun register(server: BackendServer) = with(server) {
        get("$API/agents") { call -> mapOf("chats" to agents.map { agentJson(it, call.user) }) }
        // The agents the user has chatted with, each with its chat's newest answer.
        get("$API/agents/chats") { call ->
            mapOf("chats" to agents.map { agentJson(it, call.user) }.filter { (it["chatId"] as Long) != 0L })
        }
        // What an agent says before sign-in: who it is, and that signing in starts the chat.
        get("$API/agents/messages") { call ->
            val agent = agents.firstOrNull { it.id == call.qLong("agentId") } ?: throw BusinessError(404, "No agent")
            mapOf("messages" to listOf("I am your ${agent.title}.", "Sign in to chat with the ${agent.title}."))
        }
        get("$API/agents/sessions") { call ->
            val size = call.qInt("pageSize").takeIf { it > 0 } ?: 10
            val sessions = call.user.conversations.values.filter { it.agentId == call.qLong("agentId") && it.messages.isNotEmpty() }
                .sortedByDescending { it.updatedAt }
            val page = call.qInt("page").coerceAtLeast(1)
            mapOf("sessions" to sessions.drop((page - 1) * size).take(size).map {
                mapOf("id" to it.id, "title" to it.title, "updatedAt" to it.updatedAt, "messageCount" to it.messages.size)
            }, "page" to page, "nextPage" to (sessions.size > page * size))
        }
    }
}
