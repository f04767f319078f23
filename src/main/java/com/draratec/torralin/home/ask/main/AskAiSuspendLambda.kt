/*
 * Sends one chat-completion request for the current context messages and reports the outcome
 * through callback. The reply arrives either as a single JSON answer or as a stream of deltas.
 * invoke builds a Gpt3dot5Body from the constructor values and runs the request synchronously with
 * Retrofit's execute. It then branches on transport failure, HTTP status and the content-type
 * header. Streaming replies go to ChatContextStore.streamResponse with both callbacks and the
 * scope, so message-id metadata reaches callbackMsgId from there. Every callback call made in this
 * class passes true as the third argument, marking the reply as finished.
 */
package com.draratec.torralin.home.ask.main

import app.api.ApiError
import logging.AppLogger
import app.model.AttachmentType
import app.model.Gpt35Response
import app.model.GptSteamStatus
import app.model.isCodeInFirstGroup as isRetryableErrorCode
import util.StringResolver
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.network.model.Gpt3dot5Body
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.network.model.SceneFrom
import com.draratec.torralin.common.network.response.BaseResponse
import com.draratec.torralin.common.repository.ChatApiClient
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.strings.R
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import ocr.OcrMode
import okhttp3.ResponseBody
import retrofit2.Response

class AskAiSuspendLambda(
    private val checkboxCnt: Int,
    private val circleCnt: Int,
    private val convId: Long,
    private val questionId: Long,
    private val xScene: SceneFrom?,
    private val msgType: Int?,
    private val accessToken: String,
    private val contextMessages: List<Message>,
    private val callback: (Boolean, String?, Boolean, Int?) -> Unit,
    private val callbackMsgId: (Long?, Long?, Long?, GptSteamStatus?) -> Unit,
    private val useGpt4V: Boolean,
    private val newQuestion: Boolean,
    private val isRegeneration: Boolean,
    private val isGpt4: Boolean,
) {

    operator fun invoke(scope: CoroutineScope) {
        AppLogger.debug("gptRequestViaChatBotForSearch context messages size = " + contextMessages.size)
        // Stays null unless useGpt4V is set and the last message carries an image attachment, so
        // the body gets true or null but never false.
        var useGPT4V: Boolean? = null
        if (useGpt4V && contextMessages.last().attachment != null) {
            useGPT4V = if (contextMessages.last().attachment?.type == "image") true else null
        }
        // The request is flagged as OCR when the last message's attachment type equals
        // AttachmentType.OCR.value.
        val isOcr = contextMessages.last().attachment != null &&
            contextMessages.last().attachment?.type == AttachmentType.OCR.value
        // The SIMILAR2 scene only sends the latest message.
        val messages = if (xScene?.xScene == OcrMode.SIMILAR2.value && contextMessages.isNotEmpty()) {
            listOf(contextMessages.last())
        } else {
            contextMessages
        }
        val body = Gpt3dot5Body(
            accessToken,
            true,
            convId,
            questionId,
            newQuestion,
            messages,
            isRegeneration,
            msgType,
            isGpt4,
            useGPT4V,
            isOcr,
            checkboxCnt,
            circleCnt
        )
        // Start time for the waiting_time analytics value. It is measured until the body is known
        // here or, for streams, until the first line arrives in streamResponse.
        val currentTimeMillis = System.currentTimeMillis()
        val response: Response<ResponseBody>
        try {
            // execute blocks the calling thread until the response arrives; any exception it
            // throws is handled below and ends the call.
            response = ChatApiClient.gptRequestViaChatBotForSearch(
                body,
                xScene?.xScene,
                xScene?.xSceneId,
                xScene?.xSource
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            var ok = false
            // For ApiError, the reported code comes from the JSON error body, and the toast is
            // suppressed only when isRetryableErrorCode accepts the HTTP response code. Any other
            // exception reports code 0 and shows its message as a toast when the message is
            // present.
            if (e is ApiError) {
                val baseResponse = Gson().fromJson(e.originalJson, BaseResponse::class.java)
                callback(false, null, true, baseResponse.code)
                ok = isRetryableErrorCode(e.responseCode)
            } else {
                callback(false, null, true, 0)
            }

            if (!ok) {
                e.message?.let { ToastUtils.showToast(it) }
            }

            return
        }

        AppLogger.debug("gptRequestViaChatBotForSearch isSuccessful = " + response.raw().isSuccessful)
        val rawResponse = response.raw()
        if (rawResponse.isSuccessful) {
            val responseBody = response.body()
            if (responseBody == null) {
                callback(true, null, true, 0)
                // A successful status with no body still counts as a finished reply with success
                // true, no text and code 0.
                AnalyticsReporter.sendValue(
                    "waiting_time",
                    mapOf(
                        "scene" to (xScene?.xScene ?: ""),
                        "waiting_time" to (System.currentTimeMillis() - currentTimeMillis).toString()
                    )
                )
            } else {
                // This is an exact string match: only this header value takes the one-shot JSON
                // path, and every other content type is read as an event stream.
                if (rawResponse.headers["content-type"] == "application/json; charset=utf-8") {
                    AnalyticsReporter.sendValue(
                        "waiting_time",
                        mapOf(
                            "scene" to (xScene?.xScene ?: ""),
                            "waiting_time" to (System.currentTimeMillis() - currentTimeMillis).toString()
                        )
                    )
                    AppLogger.info("Result content type [application/json]")
                    val gptResponse = Gson().fromJson(responseBody.string(), Gpt35Response::class.java)
                    if (gptResponse.code == 200) {
                        val reply = gptResponse.data?.reply
                        // A code of 200 with an empty or missing reply still reports code 200, but
                        // with the success flag false.
                        callback(!reply.isNullOrEmpty(), gptResponse.data?.reply, true, 200)
                    } else {
                        AppLogger.info("Response.code = " + gptResponse.code)
                        callback(false, null, true, gptResponse.code)
                    }
                } else {
                    // Failures escaping streamResponse become a final network-error callback;
                    // failures it catches itself have already been reported there.
                    val result = runCatching {
                        ChatContextStore.streamResponse(
                            response,
                            callback,
                            callbackMsgId,
                            scope,
                            xScene?.xScene ?: "",
                            currentTimeMillis
                        )
                    }
                    if (result.exceptionOrNull() != null) {
                        callback(false, StringResolver.getString(R.string.net_work_error, null), true, 0)
                    }
                }
            }
        } else {
            // For a non-2xx status, the error body is read once for the log and the caller gets
            // the generic network-error text with code 0.
            AppLogger.warn("gptRequestViaChatBotForSearch not success " + response.errorBody()?.string())
            callback(false, StringResolver.getString(R.string.net_work_error, null), true, 0)
        }
    }
}
