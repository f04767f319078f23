/*
 * Loads a deep-learning answer for the view model's current message as a flow of text lines, which
 * AdvanceLearningCollector consumes. A stored answer fetched by msgId is replayed as one synthetic
 * data line followed by the done marker. When no usable stored answer exists, a streamed request
 * is sent and each response line is emitted as it is read, on the IO dispatcher. Cancellation
 * errors coming out of the flow are rethrown wrapped in IOException, while other errors propagate
 * unchanged.
 */
package com.draratec.torralin.home.ask.advancelearning

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.network.model.Gpt3dot5Body
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.repository.Apis
import com.draratec.torralin.common.stat.AnalyticsReporter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import com.caldazo.base.toJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.model.Choice
import app.model.Gpt35Response

internal class LoadDeepLearningStreamData(
    private val viewModel: AdvanceLearningViewModel,
) {
    /**
     * Clears the done flag and the answer buffer before anything else, so a cache hit or a new
     * stream starts from empty state; a true result from loadCacheData ends the call before any
     * network work.
     */
    suspend operator fun CoroutineScope.invoke() {
        viewModel.streamDone.set(false)
        viewModel.answerBuffer.setLength(0)
        if (viewModel.loadCacheData(false)) {
            return
        }

        flow {
            // Any failure of the lookup, whether network or parsing, becomes null and is treated
            // the same as no stored answer.
            val googleData = runCatching {
                QuavaRoRepository.api.getDeepLearningData(
                    QuavaRoRepository.getAuthorizationHeader(),
                    viewModel.msgId.toString()
                ).data
            }.getOrNull()
            // Elvis binds tighter than ||, so this is true when the data is null or either field
            // is null or blank; for example, message "x" with reply "" still starts a new request.
            val isEmptyData =
                googleData?.message?.isBlank() ?: true || googleData?.reply?.isBlank() ?: true
            if (isEmptyData) {
                logTagged("渲染 GPT 新会话", viewModel.logTag)
                val body = Gpt3dot5Body(
                    bearToken = UserManager.syncUser(),
                    stream = true,
                    convId = viewModel.msgIdLoadedAt,
                    questionId = viewModel.lastRequestTime,
                    newQuestion = true,
                    messages = arrayListOf(
                        Message(content = viewModel.currentQuery)
                    ),
                    isRegeneration = false,
                    isGpt4 = viewModel.searchEnabled,
                )
                // Taken before the request, so the reported waiting_time covers the request and
                // the wait for the first line.
                val startTime = System.currentTimeMillis()
                ConfigManager.getCachedConfig()
                // execute() blocks the thread, which is acceptable here only because flowOn moves
                // this flow block onto Dispatchers.IO.
                val response = Apis.getDeepLearning(
                    body,
                    scene = "expertdl",
                    creditRule = null,
                    msgId = viewModel.msgId
                ).execute()
                val rawResponse = response.raw()
                val rawMessage = rawResponse.message
                // A non-success status or a missing body both fail the flow with the HTTP status
                // message.
                if (!rawResponse.isSuccessful) throw IOException(rawMessage)
                val bodyStream = response.body()?.byteStream() ?: throw IOException(rawMessage)
                // use closes the reader, and with it the response stream, on every exit path,
                // including the return@flow jumps below.
                BufferedReader(InputStreamReader(bodyStream, Charsets.UTF_8), 8192).use { reader ->
                var waitingTimeReported = false
                do {
                    // Stops reading once the collecting scope is cancelled, so an abandoned stream
                    // is not read to its end.
                    if (!isActive) return@flow
                    // A null readLine marks end of stream and completes the flow normally.
                    val line = reader.readLine() ?: return@flow
                    emit(line)
                    // Report the time until the first line once
                    if (!waitingTimeReported) {
                        ConfigManager.getCachedConfig()
                        AnalyticsReporter.logEvent(
                            "waiting_time",
                            mapOf(
                                "scene" to "expertdl",
                                "waiting_time" to (System.currentTimeMillis() - startTime).toString()
                            )
                        )
                        waitingTimeReported = true
                    }
                } while (true)
                }
            } else {
                logTagged("渲染 GPT 历史", viewModel.logTag)
                // Emits the stored reply as a single delta in the same "data: " JSON shape as
                // streamed chunks, then the done marker, so the collector handles history exactly
                // like a finished stream.
                val message = Message(content = googleData?.reply ?: "")
                val response = arrayListOf(Choice(delta = message))
                emit("data: ${Gpt35Response(choices = response).toJson()}")
                emit(viewModel.doneMarker)
            }
        }.flowOn(Dispatchers.IO)
            .catch { if (it is CancellationException) throw IOException(it) else throw it }
            .collect(AdvanceLearningCollector<String>(viewModel))
    }
}
