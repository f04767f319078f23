package com.draratec.torralin.home.ask.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.SceneFrom
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ocr.OcrMode

/**
 * State of one Ask chat page: the conversation it shows, the messages in it, the input's send
 * state, and the sends themselves. A send runs [sendMessageCoroutine], which streams the answer
 * back through the page's [ChatListCallback].
 */
open class AskViewModel : BaseViewModel() {

    enum class SendState { START, STOP, ENABLE, EMPTY, SENDING, IDLE }

    /** Kept in this order: UiEventHandler switches on the ordinal. */
    enum class AskErrorType {
        EXCEEDED_FREE_USAGE_LIMIT, EMPTY_ERROR, REQUEST_ERROR, SUCCESS, ERROR_SHOW_SUBSCRIBE, ERROR_SHOW_AD,
        ERROR_LOGIN_REQUIRED, ERROR_GPT4_LIMIT, ERROR_GPT4_NO_VIP, ERROR_ADVANCE_LEARNING, ERROR_SUPERAI_LIMIT,
        ERROR_VIP_SUPER_AI_LIMIT
    }

    /** Scene of the page ("answer-ai", "scholarship", "counselor"); also keys the sent history. */
    var pageScene = "answer-ai"
    val sessionKey: String get() = pageScene

    /** The rows the chat shows, oldest first. */
    val currentMessageList = ArrayList<ChatListMessage>()
    val messages: ArrayList<ChatListMessage> get() = currentMessageList

    /** Context posted into a new AP conversation. */
    val contextMessages = ArrayList<ChatListMessage>()

    var conversationId = 0L
    var subConversationId = 0L
    var questionId = 0L
    var conversationChanged = false
    /** Set when the next send has to open a new conversation and drop the sent history. */
    var isNewConversation = true
    var targetConversationId = 0L
    var conversationType: String? = null
    val defaultScene: String get() = conversationType.orEmpty()
    val defaultSceneId: Long get() = targetConversationId
    var loadingHistory = false
    var hasMore = true

    val sceneFrom = SceneFrom()
    var fromVoice = false
    var showRunOutDialog = false
    var pdfUploaded = false
    var isPdfParsing = false
    var isPickingPdf = false
    var createFlashCard = false

    val sendState = MutableLiveData(SendState.EMPTY)
    val sendStateLiveData: MutableLiveData<SendState> get() = sendState
    /** When the input's send state last changed. */
    val last = MutableLiveData<Long>()
    val inputHint = MutableLiveData<String>()

    var lastSendMessage: ChatListMessage? = null
    var pendingMessage: ChatListMessage? = null
    /** A question that replaces the next sent one in the list (set by the OCR flow). */
    var pendingQuestion: ChatListMessage? = null
    var replyCount = 0
    /** Row of the question being answered; the question row's state is reported under it. */
    var requestId = 0
    val answerBuffer = StringBuilder()
    var mutex = false
    val countTimer = CountTimer()

    var sendJob: Job? = null
    var uploadJob: Job? = null
    var candidateJob: Job? = null
    val candidateQuestions = MutableLiveData<Pair<Long, List<ChatListMessage>>>()
    val conversationIdEvent = MutableLiveData<Long>()
    val conversationChange = MutableLiveData<Pair<Long, Long>>()
    val historyLoaded = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<AskErrorType>()

    /** Counts from the last reset; SendMessageAction resets it on each send. */
    class CountTimer {
        var start = System.currentTimeMillis()
        fun reset() {
            start = System.currentTimeMillis()
        }
    }

    fun currentConversationId(): Long = if (subConversationId != 0L) subConversationId else conversationId

    fun remainingTime(): Long = currentConversationId()

    val startTime: Long get() = questionId

    fun isSending(): Boolean = sendState.value == SendState.SENDING

    fun addMessage(message: ChatListMessage) {
        currentMessageList.add(message)
    }

    fun addMessageToList(message: ChatListMessage) = addMessage(message)

    fun addMessages(list: List<ChatListMessage>) {
        currentMessageList.addAll(list)
    }

    fun submitMessages(list: List<ChatListMessage>) {
        currentMessageList.clear()
        currentMessageList.addAll(list)
    }

    /** Puts [question] where [sent] would go and [reply] after it. */
    fun replaceMessage(sent: ChatListMessage, question: ChatListMessage, reply: ChatListMessage) {
        currentMessageList.remove(sent)
        currentMessageList.add(question)
        currentMessageList.add(reply)
    }

    fun addTipMessage(text: String) {
        val message = ChatListMessage(content = text, isLocalTips = true, openImMsgId = UUID.randomUUID().toString())
        addMessage(message)
        pendingMessage = message
    }

    /** Forgets the conversation; [newConversation] makes the next send open a new one. */
    fun clearConversation(newConversation: Boolean) {
        conversationId = 0L
        subConversationId = 0L
        questionId = 0L
        targetConversationId = 0L
        conversationType = null
        currentMessageList.clear()
        contextMessages.clear()
        lastSendMessage = null
        isNewConversation = newConversation
        sceneFrom.reset()
    }

    fun refreshState(newConversation: Boolean) {
        isNewConversation = newConversation
        conversationChanged = false
    }

    /**
     * Sends [message] (for [AskAction.REGENERATE] its question) and streams the answer to
     * [listener]. A message with neither text nor attachment is not sent. [position] is the
     * question's row in the chat.
     */
    fun sendMessage(
        message: ChatListMessage,
        action: AskAction,
        listener: ChatListCallback,
        position: Int,
        ignoreSceneFrom: Boolean = false,
        useSuperAi: Boolean = false,
        forceSuperAi: Boolean = false,
        preClassifyScene: String = "",
        preClassifyId: Int = 0,
        preMsgId: Long = 0L,
        gradeId: Int = 0,
        subjectId: Int = 0,
    ) {
        val text = if (action == AskAction.REGENERATE) message.question else message.content
        if (text.isNullOrBlank() && message.attachmentId.isNullOrEmpty() && message.state != 4) return
        if (message.openImMsgId.isNullOrEmpty()) message.openImMsgId = UUID.randomUUID().toString()
        if (message.state != 4) message.state = 1
        if (preClassifyScene.isNotEmpty()) message.preClassifyScene = preClassifyScene
        if (preClassifyId != 0) message.classifyId = preClassifyId
        if (preMsgId != 0L) message.preMsgId = preMsgId
        lastSendMessage = message
        requestId = position
        answerBuffer.setLength(0)
        sendState.sendValue(SendState.SENDING)
        sendJob?.cancel()
        sendJob = viewModelScope.launch {
            try {
                sendMessageCoroutine(
                    message, useSuperAi || forceSuperAi, this@AskViewModel, message, action, listener,
                    useSuperAi, 0, 0, message.isPrompt
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e.printStackTrace()
                listener.onEventReceived(requestId, 2, message.content.orEmpty(), null)
                sendState.sendValue(SendState.IDLE)
            }
        }
    }

    /** Ends the answer being streamed: its job is cancelled; a still pending question shows as failed. */
    fun stopMessage(callback: ChatListCallback, clearHistory: Boolean) {
        sendJob?.cancel()
        sendJob = null
        val last = lastSendMessage
        if (last != null && last.state == 1) {
            last.state = 2
            callback.onEventReceived(requestId, 2, last.content.orEmpty(), null)
        }
        if (clearHistory) ChatContextStore.clearHistory(sessionKey)
        sendState.sendValue(SendState.IDLE)
    }

    /** Cancels the send and any upload without telling the chat. */
    fun cancelSending() {
        sendJob?.cancel()
        sendJob = null
        uploadJob?.cancel()
        uploadJob = null
        if (isSending()) sendState.sendValue(SendState.IDLE)
    }

    /** After a failed stream: the answer buffer is emptied for the next send. */
    fun finishStream(callback: ChatListCallback, errorCode: Int?, type: Int?) {
        answerBuffer.setLength(0)
        sendJob = null
    }

    companion object {
        /** The scene a chat type of the tools menu asks in ("translate" -> translate...). */
        @JvmStatic
        fun getConversion(type: String): String = when (type) {
            "scholarshipAdvisor" -> OcrMode.SCHOLARSHIP_ADVISOR.value
            "writeEssay" -> OcrMode.ASKWRITEESSAY.value
            "grammarCheck" -> OcrMode.ASKGRAMMARCHECK.value
            "counselorAI" -> OcrMode.COUNSELOR.value
            else -> type
        }
    }
}
