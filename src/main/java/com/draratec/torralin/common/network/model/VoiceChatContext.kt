/*
 * Carries a conversation id, its messages and the requested audio reply format, which defaults to
 * MP3.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import enums.AudioFormat

@Keep
data class VoiceChatContext(
    val convId: Long,
    val messages: List<Message> = listOf(),
    val responseFormat: String = AudioFormat.MP3.value,
    val superai: Boolean = false
)
