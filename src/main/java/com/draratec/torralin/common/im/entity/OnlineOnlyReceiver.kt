/*
 * Streams an AI chat reply as server-sent events and pushes each growing text snapshot into the
 * message. receive registers the stream in the buffer map and pending set shared through aiStream,
 * then notifies the listener. It then reads lines in a flow on the IO dispatcher and applies the
 * snapshots while collecting. Only streams still in the pending set update the message, and a
 * completed chunk removes the stream from both shared structures. Lines that arrive after "[DONE]"
 * are parsed as status objects, and a non-200 code fails the flow with ApiError.
 */
package com.draratec.torralin.common.im.entity

import app.api.ApiError
import app.model.Gpt35MsgIdResponse
import app.model.Gpt35Response
import ext.orZero
import ext.toJson
import logging.AppLogger
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.repository.ChatApiClient
import com.google.gson.reflect.TypeToken
import com.caldazo.base.JsonCodec
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.channels.BufferOverflow
import okhttp3.internal.closeQuietly

/**
 * Each instance handles one streamId and writes into the shared state held by aiStream.
 */
class OnlineOnlyReceiver(
    private val aiStream: AIStream,
    private val streamId: String,
    private val message: MessageWrap,
    private val fromUid: String,
    private val useGpt4: Boolean,
    private val classifyId: String
) {
    suspend fun receive(scope: CoroutineScope) {
        // Stores a fresh buffer and an unset finished flag under streamId, replacing any earlier
        // entry for the same id.
        aiStream.streamBuffers[streamId] = StringBuffer() to AtomicBoolean(false)
        aiStream.pendingStreamIds.add(streamId)

        // The listener is told about the stream with true before any data is read.
        aiStream.onStreamListener.requestStream(streamId, message, true)

        flow<Pair<String, Boolean>> {
            val bearer = QuavaRoRepository.getAuthorizationHeader()
            val response = ChatApiClient.service.streamChat(bearer, streamId)

            // A non-success HTTP status ends the flow with an IOException carrying the HTTP
            // message.
            if (!response.isSuccessful) throw IOException(response.message())

            AuthManager.checkAuth()

            val body = response.body()?.byteStream() ?: throw IOException(response.message())

            val reader = body.bufferedReader(Charsets.UTF_8)
            try {
                var line: String? = null
                // Read server-sent events line by line while the outer scope is alive
                while (scope.isActive && reader.readLine().also { line = it } != null) {
                    if (!line.isNullOrBlank()) {
                        val lineText = line.orEmpty()
                        // If this stream's entry has already been removed from the map, the line
                        // is ignored.
                        val streamBuffer = aiStream.streamBuffers[streamId]
                        if (streamBuffer != null) {
                            val (buffer, isFinished) = streamBuffer
                            if (lineText.startsWith("data: [DONE]")) {
                                isFinished.set(true)
                                // Emits the whole accumulated text rather than a delta. If the
                                // loop ends without this line, no completed chunk is emitted and
                                // the stream's entries are never removed.
                                emitChunk(buffer.toString(), true)
                            } else {
                                // A line without "data:", such as "event: ping", becomes "{}".
                                // That parses to an object with no content or status.
                                val jsonString = lineText.substringAfter("data:", "{}").trim()
                                if (isFinished.get()) {
                                    val status = safeParseObj<Gpt35MsgIdResponse>(jsonString)?.status
                                    if (status != null && status.code != 200) {
                                        // Puts the id back in the pending set before failing.
                                        // Because the exception ends collection, the entries are
                                        // not cleared here.
                                        aiStream.pendingStreamIds.add(streamId)
                                        val errorMsg = status.msg.orEmpty().ifBlank { "Error" }
                                        throw ApiError(errorMsg).apply {
                                            // A missing code is reported as 0.
                                            responseCode = status.code.orZero()
                                            responseMsg = errorMsg
                                            originalJson = status.toJson(false)
                                        }
                                    }
                                } else {
                                    val content = safeParseObj<Gpt35Response>(jsonString)
                                        ?.choices
                                        ?.firstOrNull()
                                        ?.delta
                                        ?.content
                                    // Snapshots are cumulative. Deltas "Hel" and then "lo" emit
                                    // "Hel" and then "Hello", and a missing delta re-emits the
                                    // unchanged text.
                                    emitChunk(buffer.append(content.orEmpty()).toString(), false)
                                }
                            }
                        }
                    }
                }
            } finally {
                reader.closeQuietly()
            }
        }
                .flowOn(Dispatchers.IO)
                .catch { error ->
                    if (error is CancellationException) {
                        // Cancellation is rethrown wrapped in an IOException, so downstream sees
                        // an I/O failure instead of a cancellation.
                        throw IOException(error)
                    }
                    throw error
                }
                .buffer(aiStream.maxPendingStreams, BufferOverflow.DROP_OLDEST)
                .collect { (text, isCompleted) ->
                    if (aiStream.pendingStreamIds.contains(streamId)) {
                        // Every update carries the full snapshot text plus the completion flag.
                        message.setCustomAIStreamMsg(AIStreamMessage(
                            streamId,
                            text,
                            fromUid,
                            useGpt4,
                            isCompleted,
                            classifyId
                        ))
                        // Later updates go to the listener with false, unlike the initial call.
                        aiStream.onStreamListener.requestStream(streamId, message, false)
                    }
                    if (isCompleted) {
                        // Clearing both entries lets a later receive with the same id start from
                        // an empty buffer.
                        aiStream.pendingStreamIds.remove(streamId)
                        aiStream.streamBuffers.remove(streamId)
                    }
                }
    }

    // A blank final text is replaced by an ideographic space
    private suspend inline fun FlowCollector<Pair<String, Boolean>>.emitChunk(text: String, isCompleted: Boolean) {
        // Only the completed chunk is substituted. Blank intermediate snapshots are emitted
        // unchanged.
        emit((text.let { if (isCompleted && it.isBlank()) "　" else it }) to isCompleted)
    }

    /**
     * A malformed line is logged with its raw JSON and yields null, so it is skipped instead of
     * ending the stream. The reified type gives the TypeToken a concrete type.
     */
    private inline fun <reified T> safeParseObj(json: String): T? =
        runCatching { JsonCodec.gson().fromJson<T>(json, object : TypeToken<T>() {}.type) }
            .onFailure { AppLogger.e("JsonError: $json", it) }
            .getOrNull()
}
