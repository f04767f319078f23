/*
 * Keeps per-chat message history and the latest attachment in shared concurrent maps, and parses
 * streamed chat replies. streamResponse reads a server-sent event body, logs the latency to the
 * first line, and routes each data payload to a ChatStreamCallback as text content, a structured
 * math message, message info or a finish signal. addMessage filters chat list messages by content,
 * scene and type, turns them into role-tagged Message objects with an optional attachment, and
 * appends them to a capped list obtained through messagesFor. The maps belong to the object, so
 * all callers share them.
 */
package com.draratec.torralin.home.ask2

import app.model.Gpt35MsgIdResponse as ChatMessageInfo
import chatmodel.ChatStreamMessage
import app.ui2.TextUtils2
import com.draratec.torralin.common.network.NetworkJsonHolder
import com.draratec.torralin.common.network.model.Attachment
import app.model.Gpt35Response as CompletionResponse
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.flashcards.FlashcardScene
import com.google.gson.reflect.TypeToken
import com.caldazo.base.JsonCodec as StringEncoder
import com.caldazo.chatview.entity.ChatListMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import logging.AppLogger
import chat.MessageType
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import retrofit2.Response
import ocr.OcrMode as ChatScene
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

internal object ChatManagerV2 {
    /**
     * Per-chat message history keyed by chat id, created and filled through messagesFor and
     * addMessage.
     */
    @JvmField
    val messagesByChatId = ConcurrentHashMap<Long, MutableList<Message>>()
    /**
     * Last attachment parsed from a chat's messages, overwritten by each later message in that
     * chat that carries one that parses.
     */
    @JvmField
    val attachmentsByChatId = ConcurrentHashMap<Long, Attachment>()
    @JvmField
    val msgIdMap = ConcurrentHashMap<Long, Long>()

    // Reads the server-sent event stream line by line and hands each "data:" payload to the callback.
    @JvmStatic
    fun streamResponse(
        response: Response<ResponseBody>,
        scope: CoroutineScope,
        scene: String,
        startTime: Long,
        callback: ChatStreamCallback,
        isMath: Boolean
    ) {
        AppLogger.debug("Result content type [text/event-stream]")
        val responseBody = response.body()
        val input = responseBody?.byteStream()
        val reader = input?.let {
            BufferedReader(InputStreamReader(it, Charsets.UTF_8), 8192)
        }
        // A missing body ends the stream at once with code 0 and no completion flag.
        if (reader == null) {
            AppLogger.debug("input == null")
            callback.onFinish(0, false)
            return
        }
        // mJustFirstResponse makes the latency event fire once. isNoMoreText turns on after
        // [DONE], sends later payloads to message-info parsing and suppresses the end-of-stream
        // finish. done stops the loop after a message-info payload.
        var mJustFirstResponse = false
        var isNoMoreText = false
        var done = false
        while (!done) {
            try {
                // On cancellation the body is closed and ensureActive then throws, which the outer
                // catch turns into onFinish(-1, false).
                if (!scope.isActive) {
                    AppLogger.debug("gptRequestViaChatBotForSearch closeQuietly")
                    responseBody?.closeQuietly()
                }
                scope.coroutineContext.ensureActive()
                // Null means end of stream: finish with success false, unless [DONE] already
                // reported onFinish(0, true).
                val line = reader.readLine() ?: run {
                    if (!isNoMoreText) {
                        callback.onFinish(0, false)
                    }
                    return
                }
                // Latency is measured to the first line of any kind; e.g. startTime 1000 and a
                // first line at 1350 log waiting_time "350".
                if (!mJustFirstResponse) {
                    val responseTime = System.currentTimeMillis() - startTime
                    val map: MutableMap<String, String> = mutableMapOf()
                    map["scene"] = scene
                    val waitingTime = responseTime.toString()
                    map["waiting_time"] = waitingTime
                    EventTracker.logEvent("waiting_time", map)
                    mJustFirstResponse = true
                }
                // Non-data lines, such as blank event separators, are skipped. substring(5) keeps
                // the space after the colon, so "data: [DONE]" becomes " [DONE]", hence the trim
                // below.
                if (line.startsWith("data:")) {
                    val json = line.substring(5)
                    AppLogger.debug("gptRequestViaChatBotForSearch payload = $json")
                    try {
                        // Order of checks matters: once [DONE] is seen, every payload is parsed as
                        // message info; before it, only a payload containing the "msgId" key is.
                        if (isNoMoreText) {
                            val bean = StringEncoder.gson().fromJson(json, ChatMessageInfo::class.java)
                            callback.onMessageInfo(bean)
                        } else if (json.trim().startsWith("[DONE]")) {
                            callback.onFinish(0, true)
                            isNoMoreText = true
                            continue
                        } else if (json.contains("\"msgId\"")) {
                            val bean = StringEncoder.gson().fromJson(json, ChatMessageInfo::class.java)
                            callback.onMessageInfo(bean)
                        } else {
                            // Math requests and the MATH_DEEP_DIVE scene carry a structured
                            // message, passed as the second argument. Others are Gson completion
                            // responses whose first choice's content is passed as the first
                            // argument, or null when choices is empty.
                            if (isMath || scene == ChatScene.MATH_DEEP_DIVE.value) {
                                val messageRes: ChatStreamMessage =
                                    NetworkJsonHolder.json.decodeFromString(ChatStreamMessage.serializer(), json)
                                callback.onContent(null, messageRes)
                            } else {
                                val messageListRes = StringEncoder.gson().fromJson(json, CompletionResponse::class.java)
                                val messages = messageListRes.choices
                                val first = messages.getOrNull(0)
                                val firstCompletion = first?.message
                                callback.onContent(firstCompletion?.content, null)
                            }
                            continue
                        }
                        // Reached only after a message-info payload; the loop ends and the method
                        // returns with no further callback.
                        done = true
                    } catch (e: Exception) {
                        AppLogger.error(e)
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(e)
                val code = if (scope.isActive) 0 else -1
                callback.onFinish(code, false)
                return
            }
        }
    }

    /**
     * Converts a chat list message into a Message and appends it to the chat's history. Empty
     * content, the two flashcard generation scenes, the PDF scene outside math, and greetings are
     * dropped before anything is stored.
     */
    @JvmStatic
    fun addMessage(
        chatId: Long,
        chatMsg: ChatListMessage,
        isMath: Boolean
    ) {
        val content = chatMsg.content ?: ""
        if (content.isEmpty()) {
            return
        }
        if (chatMsg.scene == FlashcardScene.SUB_GEN_FLASHCARD.value || chatMsg.scene == FlashcardScene.CONT_GEN_FLASHCARD.value) {
            return
        }
        if (chatMsg.scene == ChatScene.PDF.value && !isMath) {
            return
        }
        if (chatMsg.msgType == MessageType.Greeting.value) {
            return
        }
        // Keep at most nine messages of history per chat
        val history = messagesFor(chatId)
        // One removal per call: with nine stored, the oldest goes and the new message brings the
        // count back to nine.
        if (history.size == 9) {
            history.removeAt(0)
        }
        // Any message with a base64 JSON attachment updates the chat's last attachment, math or
        // not. A parse failure is logged and leaves the previous entry in place.
        val attachStr = chatMsg.attachment
        if (attachStr != null) {
            val json = TextUtils2.base64Decode(attachStr)
            val parsed = runCatching {
                val typeToken2 = object : TypeToken<Attachment>() {}.type
                StringEncoder.gson().fromJson<Attachment>(json, typeToken2)
            }.onFailure { failure ->
                AppLogger.error("JsonError: $json", failure)
            }.getOrNull()
            if (parsed != null) {
                attachmentsByChatId[chatId] = parsed
            }
        }
        // Own messages are sent as user, all others as assistant.
        val role = if (chatMsg.isMine) "user" else "assistant"
        var value: Attachment? = null
        // Only non-math messages with an attachment id carry an attachment: the decoded one if it
        // parses, otherwise one built from id, type and uri, with empty strings for missing
        // fields.
        if (!isMath) {
            val attachmentId = chatMsg.attachmentId
            if (!attachmentId.isNullOrEmpty()) {
                val attachObj = chatMsg.attachment
                var attach: Attachment? = null
                if (attachObj != null) {
                    val json = TextUtils2.base64Decode(attachObj)
                    attach = runCatching {
                        val typeToken = object : TypeToken<Attachment>() {}.type
                        StringEncoder.gson().fromJson<Attachment>(json, typeToken)
                    }.onFailure { failure ->
                        AppLogger.error("JsonError: $json", failure)
                    }.getOrNull()
                }
                value = attach ?: Attachment(
                    chatMsg.attachmentId ?: "",
                    chatMsg.attachmentType ?: "",
                    url = chatMsg.attachmentUri ?: ""
                )
            }
        }
        val message = Message(role, content, value)
        messagesFor(chatId).add(message)
        val className = ChatManagerV2::class.java.simpleName
    }

    /**
     * Returns the stored list for the chat, inserting an empty one on first use so that additions
     * reach the map.
     */
    @JvmStatic
    fun messagesFor(chatId: Long): MutableList<Message> =
        messagesByChatId.getOrPut(chatId) { mutableListOf() }
}
