package services

import agent.AgentInfo
import com.draratec.torralin.common.network.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The second chat's agent endpoints: the agents, the user's chats with them, an agent's sessions. */
interface AgentService {
    @GET("/api/v1/agents")
    suspend fun agents(@Header("Authorization") authorization: String): BaseResponse<AgentChats>

    @GET("/api/v1/agents/chats")
    suspend fun chats(@Header("Authorization") authorization: String): BaseResponse<AgentChats>

    @GET("/api/v1/agents/sessions")
    suspend fun sessions(
        @Header("Authorization") authorization: String,
        @Query("agentId") agentId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<AgentSessions>

    /** An agent's stock messages of a scene (the ones before sign-in need no user). */
    @GET("/api/v1/agents/messages")
    suspend fun messages(@Query("agentId") agentId: Long, @Query("scene") scene: String): BaseResponse<AgentMessages>
}

class AgentMessages(val messages: List<String> = emptyList())

class AgentChats(val chats: List<AgentInfo> = emptyList())

/** One of an agent's conversations: its title, when it last changed, how many messages it holds. */
class AgentSession(val id: Long = 0L, val title: String = "", val updatedAt: Long = 0L, val messageCount: Int = 0)

class AgentSessions(val sessions: List<AgentSession> = emptyList(), val page: Int = 1, val nextPage: Boolean = false)
