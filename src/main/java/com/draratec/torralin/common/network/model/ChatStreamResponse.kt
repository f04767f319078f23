package com.draratec.torralin.common.network.model

import kotlinx.serialization.Serializable

/** A piece of an answer's event stream: its choices, each with the message text it adds. */
@Serializable
data class ChatStreamResponse(val choices: List<Choice> = emptyList()) {
    @Serializable
    data class Choice(val message: Message? = null)

    @Serializable
    data class Message(val content: String? = null)
}
