/*
 * Keeps one rolling message history per agent type, turns chat list messages into the request
 * Messages sent to the chat endpoint, and reads that endpoint's event-stream replies. addToHistory
 * and clearHistory change the lists that getHistory creates on first use in agentHistories.
 * buildContextMessages reads the same list and places its entries ahead of the current message.
 * streamResponse walks the stream as a small state machine: content deltas go to callback with the
 * finished flag false, and a [DONE] line triggers a final callback and sets isDone. The data line
 * that follows is parsed for ids, which are passed to callbackMsgId before reading stops.
 */
package com.draratec.torralin.home.ask.main

import app.ui2.TextUtils2.base64Decode
import logging.AppLogger
import app.model.Gpt35MsgIdResponse
import app.model.Gpt35Response
import app.model.GptSteamStatus
import com.draratec.torralin.common.network.model.Attachment
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.flashcards.FlashcardScene
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import ocr.OcrMode
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import retrofit2.Response
import java.io.BufferedReader
import java.io.EOFException
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the `agentHistories` map and the message-history logic.
 */
object ChatContextStore {
    /** Maps each agent type to its own rolling window of sent / received messages. */
    val agentHistories = ConcurrentHashMap<String, MutableList<Message>>()

    /**
     * Appends a new [chatMsg] to the per-[agentType] history, skipping content that
     * should not be persisted (empty content, flash-card scenes, PDF scenes unless [fromPdf]).
     * Drops the oldest message once the window holds 9 messages.
     */
    fun addToHistory(
        chatMsg: ChatListMessage,
        fromPdf: Boolean,
        agentType: String
    ) {
        val content = chatMsg.content ?: ""
        if (content.isEmpty() || chatMsg.scene == FlashcardScene.SUB_GEN_FLASHCARD.value
            || chatMsg.scene == FlashcardScene.CONT_GEN_FLASHCARD.value
            || (chatMsg.scene == OcrMode.PDF.value && !fromPdf)
        ) {
            return
        }
        // The equality check before the add keeps the window at 9: with 9 entries the oldest is
        // removed and the new one appended, so the size goes 9 to 8 to 9.
        if (getHistory(agentType).size == 9) {
            getHistory(agentType).removeAt(0)
        }

        val role = if (chatMsg.isMine) "user" else "assistant"
        // Messages from a PDF flow, and messages without an attachment id, are stored without an
        // attachment. Others keep their id, type and uri, with missing values replaced by empty
        // strings.
        val attachment = if (fromPdf || chatMsg.attachmentId.isNullOrEmpty()) {
            null
        } else {
            Attachment(
                chatMsg.attachmentId ?: "",
                chatMsg.attachmentType ?: "",
                url = chatMsg.attachmentUri ?: "",
            )
        }
        val message = Message(role, content, attachment)
        getHistory(agentType).add(message)
    }

    /** Clears the rolling message history for the given agent type. */
    fun clearHistory(agentType: String) {
        getHistory(agentType).clear()
    }

    /**
     * Builds the context-message list for a network request:
     * the cached history (PDF attachments stripped) followed by the current message.
     */
    fun buildContextMessages(message: ChatListMessage, agentType: String) = ArrayList<Message>().apply {
        val druid = message.attachment
        // A non-empty attachment field is base64 text holding an Attachment as JSON. If parsing
        // throws, the error is logged and the message is still sent with a null attachment.
        if (!druid.isNullOrEmpty()) {
            val json = druid.base64Decode()
            val attachment = try {
                JsonCodec.gson().fromJson<Attachment>(json, object : TypeToken<Attachment>() {}.type)
            } catch (e: Throwable) {
                AppLogger.error("JsonError: $json", e)
                null
            }
            val content = message.content ?: ""
            add(
                Message(
                    content = content,
                    attachment = attachment
                )
            )
        } else if (message.attachmentType == "pdf") {
            val content = message.content ?: ""
            val attachmentId = message.attachmentId ?: ""
            val attachment = Attachment(attachmentId)
            add(
                Message(
                    content = content,
                    attachment = attachment
                )
            )
        } else {
            val attachmentId = message.attachmentId
            // An image attachment needs a non-empty id; otherwise the message is sent as plain
            // content.
            if (!attachmentId.isNullOrEmpty() && message.attachmentType == "image") {
                val content = message.content ?: ""
                val attachmentId = message.attachmentId ?: ""
                val attachment = Attachment(
                    attachmentId,
                    "image",
                    url = message.attachmentUri ?: ""
                )
                add(Message(content = content, attachment = attachment))
            } else {
                val content = message.content ?: ""
                add(Message(content = content))
            }
        }
        // History entries with a pdf attachment are replaced by copies without it, so the stored
        // list itself stays unchanged.
        val agentHistory = ArrayList<Message>(getHistory(agentType).size)
        for (item in getHistory(agentType)) {
            var copy = item
            if (item.attachment != null && item.attachment?.type == "pdf") {
                copy = item.copy(attachment = null)
            }
            agentHistory.add(copy)
        }
        // Inserting at index 0 puts the history first: history [A, B] and current message C give
        // [A, B, C].
        addAll(0, agentHistory)
    }

    /** Returns (creating if necessary) the mutable history list for the supplied [agentType]. */
    fun getHistory(agentType: String): MutableList<Message> = agentHistories.getOrPut(agentType) { ArrayList<Message>() }

    /**
     * AI-chat streaming SSE reader – parses the response line-by-line and delivers content
     * deltas through [callback].  Also relays server-sent metadata (msgId / convId …) via
     * [callbackMsgId].
     */
    fun streamResponse(
        rawResponse: Response<ResponseBody>,
        callback: (Boolean, String?, Boolean, Int?) -> Unit,
        callbackMsgId: (Long?, Long?, Long?, GptSteamStatus?) -> Unit,
        coroutineScope: CoroutineScope,
        scene: String,
        startTimeMs: Long,
    ) {
        AppLogger.info("Result content type [text/event-stream]")
        val body = rawResponse.body()
        val inputStream = body?.byteStream()
        val inputStreamReader = inputStream?.let {
            // A null body leaves no reader, which is reported below as a failed, finished reply
            // with code 0.
            BufferedReader(
                InputStreamReader(
                    inputStream,
                    Charsets.UTF_8
                ), 8192
            )
        }

        if (inputStreamReader == null) {
            AppLogger.info("input == null")
            callback(false, null, true, 0)
            return
        }

        // isFirstLine turns true after the first line is read, so waiting_time is reported once
        // per stream.
        var isFirstLine = false
        var keepReading = true
        var isDone = false

        while (keepReading) {
            val line = try {
                // When the scope is no longer active, the body is closed. ensureActive then throws
                // a CancellationException, which the catch below reports with code -1 instead of
                // 0.
                if (!coroutineScope.isActive) {
                    AppLogger.info("gptRequestViaChatBotForSearch closeQuietly")
                    body?.closeQuietly()
                }

                coroutineScope.coroutineContext.ensureActive()
                // End of stream is normal only after [DONE] has been seen; before that, the
                // EOFException is reported as a failure.
                val rawLine = inputStreamReader.readLine()
                    ?: if (isDone) return else throw EOFException("Event stream ended")
                if (!isFirstLine) {
                    AnalyticsReporter.sendValue(
                        "waiting_time",
                        mapOf(
                            "scene" to scene,
                            "waiting_time" to (System.currentTimeMillis() - startTimeMs).toString()
                        )
                    )
                    isFirstLine = true
                }

                // Blank separators and any line not starting with data: are skipped, and continue
                // moves straight to the next read.
                if (!rawLine.startsWith("data:")) continue
                // Removing the first 5 characters keeps any space after the colon, so "data:
                // [DONE]" yields " [DONE]". This is why the check below trims the line.
                rawLine.substring(5).also { AppLogger.info("gptRequestViaChatBotForSearch payload = $it") }
            } catch (e: Exception) {
                AppLogger.error(e)
                callback(false, null, true, if (!coroutineScope.isActive) -1 else 0)
                return
            }

            try {
                // Only the line after [DONE] reaches here. Its ids go to callbackMsgId, and
                // clearing keepReading ends the loop at the next condition check.
                if (isDone) {
                    // After [DONE] the server sends the message ids of the finished answer.
                    val msgIdRes = Gson().fromJson(line, Gpt35MsgIdResponse::class.java)
                    callbackMsgId(
                        msgIdRes.msgId,
                        msgIdRes.conversionId,
                        msgIdRes.questionId,
                        msgIdRes.status
                    )
                    keepReading = false
                    continue
                }

                if (!line.trim().startsWith("[DONE]")) {
                    val res = Gson().fromJson(line, Gpt35MsgIdResponse::class.java)
                    // A non-null status marks a metadata line. Every other line is parsed again as
                    // a Gpt35Response, and the content of its first choice delta, possibly null,
                    // is passed on with the finished flag false.
                    if (res.status != null) {
                        callbackMsgId(
                            res.msgId,
                            res.conversionId,
                            res.questionId,
                            res.status
                        )
                    } else {
                        val theGpt35Res = Gson().fromJson(line, Gpt35Response::class.java)
                        val theString = theGpt35Res.choices.getOrNull(0)?.delta?.content
                        callback(true, theString, false, theGpt35Res.code)
                    }
                } else {
                    // The [DONE] marker itself sends a finished, successful callback with no text
                    // and code 0, before the id line arrives.
                    callback(true, null, true, 0)
                    isDone = true
                }
            } catch (e: Exception) {
                // A line that fails to parse is only logged, and reading continues; the callback
                // here runs only if the logging call throws.
                try {
                    AppLogger.error(e)
                } catch (logError: Exception) {
                    AppLogger.error(logError)
                    callback(false, null, true, if (!coroutineScope.isActive) -1 else 0)
                    return
                }
            }
        }
    }
}
