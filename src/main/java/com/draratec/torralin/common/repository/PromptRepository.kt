package com.draratec.torralin.common.repository

import app.torralin.api.RetrofitClient
import model.MessageScene
import services.AgentService

/** An agent's stock messages (before sign-in). */
object PromptRepository {
    private val service: AgentService by lazy { RetrofitClient.retrofit.create(AgentService::class.java) }

    suspend fun fetchMessages(agentId: Long, scene: MessageScene) = service.messages(agentId, scene.value)
}
