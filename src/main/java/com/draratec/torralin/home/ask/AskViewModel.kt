/*
 * Holds the state of an ask screen and drives its network work. The `messages` list is paged
 * backwards by `loadHistory`, using the first item's `msgId` as the cursor. `sendMessage` stores
 * the user message in `lastMessage` and the running job in `sendJob`, which lets `cancelSend` stop
 * it later. `uploadAndParseMathjax` uploads an image and posts the parsed math to `mathResult`.
 * `sceneId` and `defaultSceneId` select the scene for history and analytics.
 */
package com.draratec.torralin.home.ask

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.draratec.torralin.common.auth.UserSession
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.httpTask
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.network.model.MathOrcResult
import com.draratec.torralin.common.network.model.SceneFrom
import com.draratec.torralin.common.repository.ConversationRepository
import com.draratec.torralin.common.repository.OcrRepository
import com.draratec.torralin.common.stat.Analytics
import com.draratec.torralin.common.stat.MsgClass
import com.draratec.torralin.common.stat.ResultStat
import com.draratec.torralin.home.bot.BotManager
import com.draratec.torralin.home.orc.OcrResult
import com.draratec.torralin.strings.R
import com.google.android.gms.internal.mlkit_vision_common.za_2
import com.caldazo.chatview.entity.ChatListMessage
import exception.ApiException
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kv.KvOwner
import kv.kvLong
import livedata.ObservableValue
import message.MessageType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import result.ResultLiveData
import timber.log.Timber

open class AskViewModel : BaseViewModel(), KvOwner {

    /**
     * `sendMessage` posts `SENDING` when a send starts and `cancelSend` posts `IDLE`.
     */
    enum class SendState {
        SENDING, IDLE, ENABLE, EMPTY
    }

    /**
     * `uploadAndParseMathjax` sends `EXCEEDED_FREE_USAGE_LIMIT` when the API fails with code 1004
     * or 1005.
     */
    enum class ResponseStatus {
        EMPTY_ERROR, REQUEST_ERROR, SUCCESS,
        EXCEEDED_FREE_USAGE_LIMIT
    }

    interface ChatCallbacks {
        fun onMessageAdded(message: ChatListMessage)

        fun onMessageRemoved(index: Int)

        fun onResponseMessage(
            placeholderMessage: ChatListMessage,
            responseMessage: ChatListMessage
        )

        /**
         * `cancelSend` passes the last message's content, `sendPosition` and always 0 as `index1`.
         */
        fun onSendCancelled(content: String, index: Int,index1: Int)
        fun onMessageUpdated(message: ChatListMessage, isRegenerating: Boolean)
    }

    /**
     * Stored through `kvLong`; the current time at creation is passed as the default.
     */
    var lastExitTime by kvLong(System.currentTimeMillis())

    /**
     * Job returned by `httpTask` for the current send; `cancelSend` cancels it.
     */
    var sendJob: Job? = null

    var ocrResult: OcrResult? = null

    /**
     * When true, history items get the bot avatar and color, user messages get a dark background,
     * and analytics source is "6".
     */
    var isDark: Boolean = false

    /**
     * 0 means unset, so `currentSceneId` falls back to `defaultSceneId`.
     */
    var sceneId: Long = 0

    var defaultSceneId: Long = 0

    /**
     * When above 0, history is read from this conversation instead of the scene.
     */
    var conversationId: Long = 0

    /**
     * User message of the most recent send; `cancelSend` reports it only while its state is 1.
     */
    var lastMessage: ChatListMessage? = null

    /**
     * Set false when a page comes back empty or a local tip is reached; `reloadMessages` sets it
     * back to true.
     */
    var hasMore = true

    /**
     * Position passed to `sendMessage`, kept so `cancelSend` can forward it.
     */
    var sendPosition = -1

    val messages = ArrayList<ChatListMessage>()

    val sendStatus = MutableLiveData<SendState>()

    val resultLiveData = MutableLiveData<Any>()

    val loading = MutableLiveData(false )

    val mathResult = ObservableValue<Pair<MathOrcResult, OcrResult>>()

    val responseStatus = ObservableValue<ResponseStatus>()

    /**
     * Emptied at the start of every send.
     */
    val streamBuffer = StringBuffer()

    /**
     * Built once, on first access, by `DefaultPromptSupplier`.
     */
    val defaultPrompts: List<String> by lazy(DefaultPromptSupplier)

    /**
     * Main-thread scope for send jobs; `onCleared` cancels it, which also stops any running send.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)


    /**
     * Filled after a successful math parse and reset on failure.
     */
    private val sceneFrom = SceneFrom()


    /**
     * Fetches up to 10 messages older than the current first message. It returns an empty list,
     * leaving `hasMore` unchanged, when there is no token.
     */
    private suspend fun loadHistory(): ArrayList<ChatListMessage> {
        val chatMessages = arrayListOf<ChatListMessage>()
        val token = UserSession.getToken()
        if (token.isEmpty()) {
            return chatMessages
        }
        // With an empty list the cursor is 0, which requests the newest page.
        val msgId = if (messages.isEmpty()) 0L else messages[0].msgId
        // A local tip at the top marks the start of history, so no request is made.
        if (messages.isNotEmpty() && messages[0].isLocalTips) {
            hasMore = false
            return chatMessages
        }
        if (conversationId > 0) {
            val response = ConversationRepository.getConversationMessages(conversationId, msgId, 10)
            response.data.messages?.forEach { message ->
                val messages = za_2.m(message, false, null, null)
                chatMessages.addAll(messages)
            }
        } else if (currentSceneId() > 0) {
            val response = ConversationRepository.getSceneMessages(currentSceneId(), msgId, 10)
            response.data.messages?.forEach { message ->
                val messages = za_2.m(
                    message,
                    isDark,
                    BotManager.currentBot().chatAvatar,
                    BotManager.currentBot().color
                )
                chatMessages.addAll(messages)
            }
        }
        // An empty page, including the case where neither id is above 0, ends paging.
        if (chatMessages.isEmpty()) {
            hasMore = false
        }

        return chatMessages

    }

    /**
     * Clears the list and loads the first page. Failures are swallowed by the empty error block,
     * so `liveResult` never gets a value in that case.
     */
    fun reloadMessages(): ResultLiveData<List<ChatListMessage>> {
        val liveResult = ResultLiveData<List<ChatListMessage>>()
        messages.clear()
        hasMore = true
        launchRequest(errorBlock = { }) {
            val loadedMessages = loadHistory()
            liveResult.value = loadedMessages
        }
        return liveResult
    }

    /**
     * Gets an upload token, then posts the file as multipart to the token's URL. It returns the
     * token's key, which `parseMath` uses to find the image.
     */
    private suspend fun uploadImage(filePath: String): String {
        val suffix = if (StringUtils.isSpace(filePath)) {
            ""
        } else {
            val lastDot = filePath.lastIndexOf('.')
            val lastSlash = filePath.lastIndexOf(File.separator)
            // The dot must come after the last separator. "/a.b/img.png" gives "png", while
            // "/a.b/img" gives "".
            if (lastDot != -1 && lastSlash < lastDot) {
                filePath.substring(lastDot + 1)
            } else {
                ""
            }
        }


        // With no suffix this requests a token for ".".
        val tokenResponse = OcrRepository.getUploadToken(".$suffix")
        val token = tokenResponse.data
        val host = token.uploadUrl ?: ""
        val file = token.fieldName ?: ""
        val key = token.key ?: ""
        val headers = token.formData ?: mapOf()

        val part = FileUtils.getFileByPath(filePath).run {
            // Content type is always "image/png", whatever the suffix.
            val contentType = try { "image/png".toMediaType() } catch (_: IllegalArgumentException) { null }
            asRequestBody(contentType)
        }.let { requestBody ->
            val fileName = if (StringUtils.isSpace(filePath)) {
                ""
            } else {
                val lastSlash = filePath.lastIndexOf(File.separator)
                // A path without a separator is used whole as the file name.
                if (lastSlash != -1) filePath.substring(lastSlash + 1) else filePath
            }
            MultipartBody.Part.createFormData(file, fileName, requestBody)
        }

        // Each form-data entry from the token becomes its own text part; a null key maps to "".
        val headerParts = HashMap<String, RequestBody>()
        headers.entries.forEach { ent ->
            val k = (ent.key as String?) ?: ""
            val value = ent.value.toString()
            val contentType = try { "multipart/form-data".toMediaType() } catch (_: IllegalArgumentException) { null }
            headerParts[k] = value.toRequestBody(contentType)
        }

        // The response is not read; success here only means no exception was thrown.
        OcrRepository.api.uploadFile(host, headerParts, part)
        return key
    }


    fun uploadAndParseMathjax(
        tesseractResult: OcrResult,
    ) {
        // Cleared in both the error and the success path.
        loading.value = true
        launchSafely(
            errorBlock = {
                loading.value = false
                sceneFrom.reset()
                val reason = if (it is ApiException) {
                    when (it.code) {
                        // Codes 1004 and 1005 signal the usage limit and show the server message
                        // instead of the generic failure toast.
                        1004,
                        1005 -> {
                            responseStatus.send(ResponseStatus.EXCEEDED_FREE_USAGE_LIMIT)
                            showToast(it.message)
                            ResultStat.Reason.USAGE_LIMIT.value
                        }

                        else -> {
                            showToast(StringUtils.getString(com.draratec.torralin.strings.R.string.main_scan_recognize_failed))
                            // 1014 is reported as an OCR failure, and any other code as OTHER.
                            if (it.code == 1014) {
                                ResultStat.Reason.OCR_FAIL.value
                            } else {
                                ResultStat.Reason.OTHER.value
                            }
                        }
                    }

                } else {
                    showToast(StringUtils.getString(com.draratec.torralin.strings.R.string.main_scan_recognize_failed))
                    ResultStat.Reason.OTHER.value
                }

                val endT = System.currentTimeMillis()
                val duration = endT - tesseractResult.startTime
                ResultStat.report(tesseractResult.scene.value,duration,true,false,reason)

            },
            blockBlock = {
                mathResult.value =
                    withContext(Dispatchers.IO) {
                        // A null path becomes "", which gives an empty suffix and file name.
                        val filePath = tesseractResult.filePath ?: ""
                        val ak = uploadImage(filePath)
                        val parseResult = OcrRepository.parseMath(ak)
                        // Set inside the IO block only after `parseMath` succeeds, so a failure
                        // leaves it for the error block to reset.
                        sceneFrom.xSource = "ocr"
                        sceneFrom.xSceneId = parseResult.id
                        sceneFrom.xScene = tesseractResult.scene.value
                        val endT = System.currentTimeMillis()
                        val duration = endT - tesseractResult.startTime
                        ResultStat.report(tesseractResult.scene.value,duration,true,true,"")
                        parseResult to tesseractResult
                    }

                loading.value = false
            }
        )
    }

    fun requestRange(start: Int, size: Int): ResultLiveData<Boolean> {
        val liveResult = ResultLiveData<Boolean>()

        launchRequest(
            block = {
                liveResult.value = true
            }
        )

        return liveResult
    }

    /**
     * In REGENERATE mode a new user message is built from `source.question`; otherwise `source`
     * itself is sent. Nothing happens when that text is null or empty.
     */
    fun sendMessage(
        source: ChatListMessage,
        askMode: AskMode,
        callbacks: ChatCallbacks,
        position: Int = -1,
        isRegenerating: Boolean = false,
    ) {
        val hasQuestion =
            if (askMode == AskMode.REGENERATE) source.question.isNullOrEmpty().not()
            else source.content.isNullOrEmpty().not()
        if (hasQuestion) {
            sendPosition = position
            val userMessage = if (askMode == AskMode.REGENERATE) {
                ChatListMessage(
                    source.question!!,
                    true
                )
            } else {
                source
            }
            // State 1 is what `cancelSend` checks before reporting a cancel.
            userMessage.state = 1

            val placeholderMessage = source
            val msgType = placeholderMessage.msgType
            val time = MessageType.Vanish.value
            val startTime =
                if (placeholderMessage.timeStamp == 0L) System.currentTimeMillis() else placeholderMessage.timeStamp
            val time1 = System.currentTimeMillis() - startTime
            // 86,400,000 ms is 24 hours, so this is the time left in a day counted from the
            // message's timestamp, or from now when it is 0.
            val deleteTime = 86400000 - time1

            if (msgType == time && deleteTime > 0L) {

                // A message 90 minutes old leaves 81,000,000 ms, so h = 22 and mins = 30, giving
                // "22hrs 30mins".
                val h = deleteTime / 3600000
                val mins = (deleteTime / 60000) % 60
                userMessage.timeText = "${h}hrs ${mins}mins"
            } else {
                userMessage.timeText = null
            }

            if (isDark) {
                userMessage.background = "#262626"
            }

            //埋点
            val scene = source.scene
            val question = source.content

            // A custom scene or dark mode overrides the scene-name mapping below.
            val hasScene = hasCustomScene() || isDark

            if (!question.isNullOrEmpty()) {
                val params = mapOf(
                    "class" to MsgClass.QUESTION.value,
                    "msg" to question,
                    "source" to when {
                        // Dark mode gives "6" and a custom scene gives "5"; otherwise general,
                        // math and translate map to 1–3, and anything else to 4.
                        hasScene -> if (isDark) "6" else "5"
                        scene == null -> "4"
                        scene == "general" -> "1"
                        scene == "math" -> "2"
                        scene == "translate" -> "3"
                        else -> "4"
                    }
                )
                Analytics.logEvent("searchat_message", params)
            }

            // State and buffer are reset and `lastMessage` is set before the job starts, so a
            // cancel right after the call still sees this message.
            sendStatus.send( SendState.SENDING)
            streamBuffer.setLength(0)
            lastMessage = userMessage
            sendJob = httpTask(
                scope = scope,
                failedBlock = SendFailureHandler(this, userMessage, callbacks),
                successBlock = SendBlock(
                    userMessage = userMessage,
                    viewModel = this,
                    askMode = askMode,
                    source = source,
                    callbacks = callbacks,
                    isRegenerating = isRegenerating
                )
            )

        }
    }



    /**
     * Drops the trailing message if its content is null or empty and reports its index; any
     * exception is only logged.
     */
    fun removeLastIfEmpty(callbacks: ChatCallbacks) {
        if (messages.isEmpty()) return
        runCatching {
            val index = messages[messages.lastIndex]
            if (index.content.isNullOrEmpty()) {
                val removeIndex = messages.lastIndex
                messages.removeAt(removeIndex)
                callbacks.onMessageRemoved(removeIndex)
            }
        }.onFailure {
            Timber.tag("AskViewModel").e(it)
        }
    }

    /**
     * Cancels the job first, then reports the pending message, then trims an empty trailing
     * message, and finally returns the state to IDLE. With no `lastMessage` it stops after
     * cancelling.
     */
    fun cancelSend(callbacks: ChatCallbacks) {
        sendJob?.cancel(null)
        val last = lastMessage ?: return
        if (last.state == 1) {
            callbacks.onSendCancelled(last.content ?: "",sendPosition,0)
        }
        removeLastIfEmpty(callbacks)
        sendStatus.send( SendState.IDLE)
    }


    fun currentSceneId(): Long {
        return if (sceneId == 0L) defaultSceneId else sceneId
    }

    /**
     * True only when a scene is set and differs from the default.
     */
    fun hasCustomScene(): Boolean {
        return sceneId != 0L && sceneId != defaultSceneId
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

}
