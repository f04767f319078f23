package com.draratec.torralin.home.ask.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.isCodeInSecondGroup
import app.model.CreateFlashCardResult
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.caldazo.chatview.entity.ChatOptions
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.SceneFrom
import com.draratec.torralin.common.network.model.conversation.AskMessageEntity
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.common.repository.BookmarkRepository
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.strings.R
import com.caldazo.learning.entity.DeepGoogleEntity
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ocr.OcrMode
import util.StringResolver

/**
 * State of one Ask chat page: the conversation it shows, the messages in it, the input's send
 * state, and the sends themselves. A send runs [sendMessageCoroutine], which streams the answer
 * back through the page's [ChatListCallback].
 */
open class AskViewModel : BaseViewModel() {

    enum class SendState { SENDING, IDLE, ENABLE, EMPTY }

    /** Kept in this order: UiEventHandler switches on the ordinal. */
    enum class AskErrorType {
        EXCEEDED_FREE_USAGE_LIMIT, EMPTY_ERROR, REQUEST_ERROR, SUCCESS, ERROR_SHOW_SUBSCRIBE, ERROR_SHOW_AD,
        ERROR_LOGIN_REQUIRED, ERROR_GPT4_LIMIT, ERROR_GPT4_NO_VIP, ERROR_ADVANCE_LEARNING, ERROR_SUPERAI_LIMIT,
        ERROR_VIP_SUPER_AI_LIMIT
    }

    enum class AskState { IDLE, ASKING }

    /** Scene of the page ("answer-ai", "scholarship", "counselor"); also keys the sent history. */
    var pageScene = "answer-ai"
    val sessionKey: String get() = pageScene
    val scene: String get() = pageScene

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
    var ocrMode: String?
        get() = conversationType
        set(value) {
            conversationType = value
        }
    /** Scene of the loaded history's first message, when it is one that keeps the chat in that scene. */
    var sceneType = ""
    var loadingHistory = false
    var hasMore = true
    private var historyPage = 1

    val sceneFrom = SceneFrom()
    var fromVoice = false
    var showRunOutDialog = false
    var pendingDone = false
    var mockPastQuestion = false
    var pdfUploaded = false
    var isPdfParsing = false
    var isPickingPdf = false
    var isFlashCardPdf = false
    var createFlashCard = false
    var isSimilarMode = false
    var isClickCommonShare = false
    @set:JvmName("setIsLoading")
    var isLoading = false
    /** The conversation a PDF's summary was saved to (the page sets it): the chat goes on in it. */
    var convId: Long
        get() = conversationId
        set(value) {
            conversationId = value
            isNewConversation = value == 0L
        }

    /** Shared messages of a conversation, for the select-messages screen. */
    var isSelectMode = false
    var conversionId: Long
        get() = conversationId
        set(value) {
            conversationId = value
        }

    val sendState = MutableLiveData(SendState.EMPTY)
    val sendStateLiveData: MutableLiveData<SendState> get() = sendState
    val askState = MutableLiveData(AskState.IDLE)
    /** When the input's send state last changed. */
    val last = MutableLiveData<Long>()
    /** The image question's conversation is ready (true) or could not be made (false). */
    val loadingLiveData = MutableLiveData<Boolean>()
    val loading = MutableLiveData(false)

    var lastSendMessage: ChatListMessage? = null
    var lastMessage: ChatListMessage? = null
    var pendingMessage: ChatListMessage? = null
    /** A question that replaces the next sent one in the list (set by the OCR flow). */
    var pendingQuestion: ChatListMessage? = null
    /** The candidate question last sent from the chat (logged when its answer ends). */
    var candidateMessage: ChatListMessage? = null
    var replyCount = 0
    /** Row of the question being answered; the question row's state is reported under it. */
    var requestId = 0
    val answerBuffer = StringBuilder()
    var mutex = false
    val countTimer = CountTimer()
    /** Messages already asked from a click, so one click asks once. */
    val clickedMsgIds = ArrayList<Long>()

    var sendJob: Job? = null
    val job: Job? get() = sendJob
    var uploadJob: Job? = null
    var candidateJob: Job? = null
    /** Candidate questions under the reply with this msgId. */
    val candidateQuestions = MutableLiveData<Pair<Long, List<ChatListMessage>>>()
    val suggestionsEvent: MutableLiveData<Pair<Long, List<ChatListMessage>>> get() = candidateQuestions
    val relatedQuestionsLive: MutableLiveData<Pair<Long, List<ChatListMessage>>> get() = candidateQuestions
    val conversationIdEvent = MutableLiveData<Long>()
    val conversationIdLiveData: MutableLiveData<Long> get() = conversationIdEvent
    val conversationChange = MutableLiveData<Pair<Long, Long>>()
    /** True when a reload found nothing to show. */
    val historyLoaded = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<AskErrorType>()
    /** The prompt hints shown above the input. */
    val promptEvent = MutableLiveData<List<MessageHint>>()
    val tipEvent = MutableLiveData<String>()
    val diamondEvent = MutableLiveData<Boolean>()
    /** A PDF pick was asked for (the time of the ask). */
    val selectPdfEvent = MutableLiveData<Long>()
    /** A flash card set made from a message (its row, -1 for the last one). */
    val flashCardEvent = MutableLiveData<Pair<CreateFlashCardResult, Int>>()
    val videosLiveData = MutableLiveData<List<DeepGoogleEntity>>()
    /** File path of the exported share image. */
    val shareImagePath = MutableLiveData<String>()

    /** Counts from the last reset; SendMessageAction resets it on each send. */
    class CountTimer {
        var start = System.currentTimeMillis()
        fun reset() {
            start = System.currentTimeMillis()
        }
    }

    fun sessionDuration(): Long = System.currentTimeMillis() - countTimer.start

    fun accessToken(): String = UserManager.getToken()

    fun getUserId(): String = UserInfoUtils.getUserId()

    fun currentConversationId(): Long = if (subConversationId != 0L) subConversationId else conversationId

    fun conversationId(): Long = currentConversationId()

    fun remainingTime(): Long = currentConversationId()

    val startTime: Long get() = questionId

    fun isSending(): Boolean = sendState.value == SendState.SENDING

    fun isTutorMode(): Boolean = conversationType == OcrMode.SOCRATIC.value

    fun hasHistory(): Boolean = currentMessageList.any { it.msgId > 0L }

    fun hasPendingScene(): Boolean = !sceneFrom.xScene.isNullOrEmpty() || conversationType != null

    fun addMessage(message: ChatListMessage) {
        currentMessageList.add(message)
    }

    fun addMessageToList(message: ChatListMessage) = addMessage(message)

    fun appendMessage(message: ChatListMessage) = addMessage(message)

    fun addMessages(list: List<ChatListMessage>) {
        currentMessageList.addAll(list)
    }

    fun appendMessages(list: List<ChatListMessage>) = addMessages(list)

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

    fun clearInput() {
        sendState.sendValue(SendState.EMPTY)
    }

    fun setLoading(loading: Boolean) {
        this.loading.sendValue(loading)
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
        hasMore = true
        historyPage = 1
        sceneFrom.reset()
    }

    fun resetConversation() = clearConversation(true)

    fun resetChat() {
        cancelSending()
        clearConversation(true)
    }

    fun setFlashCardMode(enable: Boolean) {
        createFlashCard = enable
    }

    fun refreshState(newConversation: Boolean) {
        isNewConversation = newConversation
        conversationChanged = false
    }

    /** Fetches the quota again; [checkBlocked] reads it. */
    fun refreshQuota() {
        AuthManager.refresh()
    }

    /**
     * True when a free user has used up the day's free questions (as the last quota fetch told);
     * with [showLimitTip] the limit dialog is shown.
     */
    fun checkBlocked(showLimitTip: Boolean): Boolean {
        val blocked = UserManager.isLoggedIn() && !UserInfoUtils.isCurrentUserVip() &&
            AuthManager.getQuotaTotal(AuthManager.QuotaType.FREE) > 0 &&
            AuthManager.getQuotaRemaining(AuthManager.QuotaType.FREE) == 0L
        if (blocked && showLimitTip) errorEvent.sendValue(AskErrorType.EXCEEDED_FREE_USAGE_LIMIT)
        return blocked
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
        checkboxCnt: Int = 0,
        circleCnt: Int = 0,
    ) {
        val text = if (action == AskAction.REGENERATE) message.question else message.content
        if (text.isNullOrBlank() && message.attachmentId.isNullOrEmpty() && message.state != 4) {
            errorEvent.sendValue(AskErrorType.EMPTY_ERROR)
            return
        }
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
                    useSuperAi, checkboxCnt, circleCnt, message.isPrompt
                )
                isNewConversation = false
                // The stream has ended (a failed one has already set it): the input can send again. Related questions of this
                // answer that came while it was still coming were held back by the page: they show now.
                if (isSending()) {
                    sendState.sendValue(SendState.IDLE)
                    candidateQuestions.value?.takeIf { it.first != 0L && it.first == lastSendMessage?.msgId && it.second.isNotEmpty() }
                        ?.let { candidateQuestions.sendValue(it) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                StreamErrorHandler(this@AskViewModel, message, listener).invoke(e)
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

    /** 1002/1003: the free questions are used up. */
    fun handleRetryable(code: Int, callback: ChatListCallback) = showLimitDialog(code, callback)

    fun showLimitDialog(code: Int, callback: ChatListCallback) {
        errorEvent.sendValue(AskErrorType.EXCEEDED_FREE_USAGE_LIMIT)
    }

    /** 1047, Super AI run out: a VIP user is offered a pack; another user's quota is fetched again, which offers the run-out dialog. */
    fun reportError(code: Int) {
        if (code != 1047) return
        if (UserInfoUtils.isCurrentUserVip()) errorEvent.sendValue(AskErrorType.ERROR_VIP_SUPER_AI_LIMIT)
        else { showRunOutDialog = true; refreshQuota() }
    }

    /** The answer's text already tells of a blocked answer; other codes are told by a toast. */
    fun showErrorToast(code: Int) {
        if (!isCodeInSecondGroup(code)) ToastUtils.showToast(StringResolver.getString(R.string.net_work_error, null))
    }

    /** Returns true when the failed answer needs no second update of its row. */
    fun handleSendError(callback: ChatListCallback, code: Int?, type: Int?): Boolean {
        sendState.sendValue(SendState.IDLE)
        return code == 1002 || code == 1003
    }

    fun handleError(code: Int) {
        errorEvent.sendValue(if (code == 1069) AskErrorType.EXCEEDED_FREE_USAGE_LIMIT else AskErrorType.REQUEST_ERROR)
    }

    /** Loads the current conversation's latest messages (or the page's defaults) into the chat. */
    fun loadHistory(): LiveData<List<ChatListMessage>> {
        val result = MutableLiveData<List<ChatListMessage>>()
        currentMessageList.clear()
        hasMore = true
        historyPage = 1
        loadingHistory = true
        viewModelScope.launch {
            runCatching { loadHistoryMessage(result) }.onFailure {
                if (it is CancellationException) throw it
                it.printStackTrace()
                result.sendValue(emptyList())
            }
            loadingHistory = false
        }
        return result
    }

    /** The conversation's latest messages, for the select-messages screen. */
    fun getMessagesFromRemote(): LiveData<List<ChatListMessage>> = loadHistory()

    /** The next older page of the conversation's messages; nothing once the first page is reached. */
    fun refresh() = refreshQuota()

    /** The next older page of the conversation's messages, as chat rows (question then answer). */
    suspend fun fetchMessages(first: Boolean): List<ChatListMessage> {
        val id = currentConversationId()
        if (id <= 0L || (!first && !hasMore)) return emptyList()
        // A past conversation shown is not new: the next question is saved to it.
        if (first) { historyPage = 1; isNewConversation = false }
        val page = BookmarkRepository.fetchEntries(id.toInt(), historyPage).data
        historyPage++
        hasMore = page.nextPage == true
        return page.messages.orEmpty().flatMap { toChatMessages(it) }
    }

    /** Default rows of an empty chat: two suggested questions. */
    fun defaultMessages(): List<ChatListMessage> = PromptHelper.messagesForScene(ChatListMessage())

    private fun toChatMessages(entity: AskMessageEntity): List<ChatListMessage> = listOfNotNull(
        entity.message?.let {
            ChatListMessage(content = it, isMine = true, msgId = entity.id ?: 0L, scene = entity.scene, sceneId = entity.sceneId)
        },
        entity.reply?.let {
            ChatListMessage(
                content = it, isDone = true, msgId = entity.id ?: 0L, question = entity.message, scene = entity.scene,
                sceneId = entity.sceneId, msgType = entity.msgType
            )
        }
    )

    /** Uploads the image at [uri] (a file path) for a [scene] question; the result is its URL. */
    fun uploadImage(scene: String, uri: String): MutableLiveData<String> {
        val result = MutableLiveData<String>()
        uploadJob = viewModelScope.launch {
            runCatching {
                val file = File(uri)
                QuavaRoRepository.uploadImage(uri, file.length(), false).data.accessUrl.orEmpty()
            }.onSuccess { result.sendValue(it) }.onFailure {
                if (it is CancellationException) throw it
                it.printStackTrace()
                errorEvent.sendValue(AskErrorType.REQUEST_ERROR)
            }
        }
        return result
    }

    /** A mock exercise made from a question the user provided (photographed). */
    fun createQuestion(sceneId: Long, prompt: String, source: String, superAi: Boolean) {
        viewModelScope.launch {
            runCatching { startMockExercise(prompt, superAi, sceneId, source) }.onFailure {
                if (it is CancellationException) throw it
                ShowErrorHandler(this@AskViewModel).invoke(it)
            }
        }
    }

    /** The reply row of a flash card question: a card row that makes its set when clicked. */
    fun createFlashCardReply(sceneId: Long, question: String): ChatListMessage =
        ChatListMessage(content = question, type = 9, sceneId = sceneId, scene = OcrMode.FLASHCARD.value, isCreateFlashCard = true)
            .also { addMessage(it) }

    /** The card row of a PDF uploaded in flash card mode; clicking it makes a set from the file. */
    fun createAttachmentMessage(sceneId: Long, attachmentId: String?, content: String?, source: String, scene: String?): ChatListMessage =
        ChatListMessage(
            content = content ?: StringResolver.getString(R.string.flash_card_create_desc, null), type = 9, sceneId = sceneId,
            attachmentId = attachmentId, attachmentType = "pdf", source = source, scene = scene ?: OcrMode.PDF.value, isCreateFlashCard = true
        ).also { addMessage(it) }

    /**
     * The grade and subject card of the flash card menu's grades and subjects, or of the mock menu's subject concepts
     * ([mock]): the user's grade and first subject, each open to change (the study card's pickers); its Done makes the
     * practice of the chosen grade and subject on the server and opens it (startMockExerciseByGrade).
     */
    fun buildFlashCardList(mock: Boolean): List<ChatListMessage> {
        val user = UserInfoUtils.getCurrentUser().user
        val type = if (mock) "mock" else "flashcard"
        val message = ChatListMessage(
            content = StringResolver.getString(if (mock) R.string.learning_mock_grades_and_subjects else R.string.flash_card_grades_and_subjects, null),
            type = 7,
            options = listOf(
                ChatOptions(text = StringResolver.getString(R.string.learning_grade, null), value = SubjectCatalog.gradeLabel(user?.grade ?: 0, true), type = type),
                ChatOptions(text = StringResolver.getString(R.string.learning_subjects, null),
                    value = SubjectCatalog.subjectName(user?.subjects?.firstOrNull() ?: 0), type = type)
            )
        )
        addMessage(message)
        return listOf(message)
    }

    /** True when the user still has flash card sets to make; otherwise the menu shows them how. */
    fun canCreateFlashCards(showTip: Boolean): Boolean =
        UserInfoUtils.isCurrentUserVip() || AuthManager.getQuotaRemaining(AuthManager.QuotaType.FLASH_CARD) > 0

    /** A mock question from history is asked unless a reply is still coming. */
    fun interceptAsk(attachment: Any?, question: String, scene: String?, isGpt4: Boolean): Boolean = isSending()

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

    /** A failed request's business code, told as handleError tells it. */
    fun handleErrorCode(code: Int) = handleError(code)

    /** Text the input holds but has not sent; a cleared chat clears it. */
    var pendingInput: String = ""

    /** The candidate questions on show under the last reply (kept in candidateQuestions). */
    fun setCandidateQuestions(list: List<ChatListMessage>) {
        if (candidateQuestions.value?.second != list) candidateQuestions.value = Pair(lastMessage?.msgId ?: 0L, list)
    }
}
