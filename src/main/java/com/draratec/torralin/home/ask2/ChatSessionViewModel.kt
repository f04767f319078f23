/*
 * Drives one agent's chat page. It keeps the message list the page shows, opens or resumes a
 * server session, loads history one page at a time, and sends questions. It also folds streamed
 * reply text into the reply message and turns server status codes into error events or local limit
 * tips. sendMessage resets the per-send state and launches SendMessageTask on the Main-thread
 * viewScope. onStreamContent and onStreamFinished share answerBuffer and a SendCallback to build
 * the reply and close the send. The session in use is currentMsgId, falling back to defaultMsgId,
 * which is mirrored into ChatManagerV2.msgIdMap under the agent id.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.repository.QuavaRoRepository
import chat.ActionVisibility
import chat.MessageType
import com.draratec.torralin.common.R as CommonR
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.ErrorToastHandler
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.auth.VipManager
import com.draratec.torralin.common.base.BaseKmpViewModel
import com.draratec.torralin.common.base.JobAction
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.ConfigStore
import com.draratec.torralin.common.config.KvIds
import com.draratec.torralin.common.config.longProperty as configProperty
import com.draratec.torralin.common.eventbus.EventBus
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.launchOn
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.common.kts.launchSafely
import ext.orZero
import com.draratec.torralin.common.kts.sendValue as setValueSafe
import com.draratec.torralin.common.kts.toDisplayText
import com.draratec.torralin.common.network.NetworkJsonHolder
import com.draratec.torralin.common.network.api.CreateConversationBody as CreateSessionRequest
import com.draratec.torralin.common.network.model.ErrorCodes
import com.draratec.torralin.common.network.model.SceneFrom
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.common.repository.ChatRepository
import com.draratec.torralin.common.repository.PromptRepository
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.stat.StatConstants
import com.draratec.torralin.common.stat.StatLogger
import com.draratec.torralin.flashcards.FlashCardCompletionHandler
import com.draratec.torralin.flashcards.FlashCardGenerator
import com.draratec.torralin.flashcards.FlashCardScene
import com.draratec.torralin.flashcards.GenerateFlashCardTask
import com.draratec.torralin.home.ask.main.AskAction
import com.draratec.torralin.home.ask.main.AskEvent
import com.draratec.torralin.home.ask.main.AskPromptRepository
import com.draratec.torralin.home.ask.main.MessageIdGenerator
import com.draratec.torralin.home.ask.main.SendCallback
import com.draratec.torralin.home.ask.main.usesQuestion
import com.draratec.torralin.splash.welcome.step.SubjectCatalog as LearningOptions
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import com.caldazo.learning.entity.DeepGoogleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kv.KvStore
import livedata.LiveEventData as EventLiveData
import agent.AgentInfo
import app.model.AttachmentType
import model.MessageScene
import model.MessageUpdate
import util.StringResolver as StringLoader
import result.ResultHolder
import ocr.OcrMode as ChatScene
import scene.QuestionType
import timber.log.Timber

/**
 * The initial ChatSessionUiState is built from agent; updateState is how that state changes
 * afterwards, through update.
 */
class ChatSessionViewModel(var agent: AgentInfo) :
    BaseKmpViewModel<ChatSessionUiState, Any>(ChatSessionUiState(agent)), ConfigOwner {

    companion object {
        /** The scene an extra chat type (from a link) asks in; null for an unknown type. */
        @JvmStatic
        fun toExtraType(type: String): String? = isAllowed(type).ifEmpty { null }

        /**
         * Returns an empty string for any type not listed, and toExtraType reads that empty result
         * as unknown. Example: "grammarCheck" gives ChatScene.ASKGRAMMARCHECK.value, while "foo"
         * gives "" here and so null from toExtraType.
         */
        @JvmStatic
        fun isAllowed(type: String): String {
            return when (type) {
                "translate" -> ChatScene.TRANSLATE.value
                "grammarCheck" -> ChatScene.ASKGRAMMARCHECK.value
                "writeEssay" -> ChatScene.ASKWRITEESSAY.value
                "scholarshipAdvisor" -> "scholarshipAdvisor"
                "counselorAI" -> "counselorAI"
                // The CHATDOC scene value maps to itself, so a link may carry that value directly.
                ChatScene.CHATDOC.value -> ChatScene.CHATDOC.value
                else -> ""
            }
        }
    }

    /**
     * onMessageSelected cancels this before starting another request, so only the latest
     * selection's request keeps running.
     */
    var relatedQuestionsJob: Job? = null
    var isInitialized: Boolean = false
    /**
     * The job of the current send, launched by sendMessage on viewScope. stopGenerating cancels
     * it, and reportError raises no generic error once it is cancelled.
     */
    var replyJob: Job? = null
    var sendJob: Job? = null
    var loadJob: Job? = null
    /**
     * sendMessage sets this to false at the start of each send; onStreamFinished uses it to choose
     * between onAnswerFinished and a final onReplyUpdated.
     */
    var isAnswering: Boolean = false
    var pendingMessage: ChatListMessage? = null
    var lastMessage: ChatListMessage? = null
    var lastMsgId: Long? = null
    /**
     * Zero means no session was picked, and getCurrentMsgId then falls back to defaultMsgId.
     */
    var currentMsgId: Long = 0L
    var hasMoreData: Boolean = false
    /**
     * When above 0, loadHistory pages with fetchHistoryFrom from this value instead of the session
     * id; resetChat sets it back to 0.
     */
    var nextCursor: Long = 0L
    /**
     * A copy of the last sent message, with isRegenerate taken from sendMessage's canSend.
     * stopGenerating uses it to reset that question's state.
     */
    var lastSentMessage: ChatListMessage? = null
    var isAskEnabled: Boolean = false
    /**
     * loadHistory sets this right after creating a session and clears it at the end of the same
     * load, so only that load skips expandLatest.
     */
    var isNewSession: Boolean = false
    var isFirstMessage: Boolean = false
    var isSearchMode: Boolean = false
    var isLoading: Boolean = false
    var hasMoreHistory: Boolean = false
    var isFromHistory: Boolean = false

    /**
     * The loading state passed to the fetchUrl and sendMockQuestion requests.
     */
    val dialogState = MutableLiveData<StreamState>()
    /**
     * The page's list, in display order. loadHistory reads its head for the paging cursor, while
     * removeEmptyTips and showLimitTips edit its tail.
     */
    val messageList = ArrayList<ChatListMessage>()
    val sendState = MutableLiveData<ChatSendState>()
    val permanentPromptsFlow = MutableStateFlow<List<MessageHint>>(emptyList())
    val permanentPrompts: StateFlow<List<MessageHint>> = permanentPromptsFlow.asStateFlow()
    /**
     * Starts from the prompts cached for the signed-in user. It is empty when there is no user or
     * the cache does not decode.
     */
    val promptsFlow = MutableStateFlow<List<String>>(getCachedPrompts() ?: emptyList())
    val hintVisibility = MutableStateFlow(false)
    val hintVisibilityFlow = hintVisibility.asStateFlow()
    val pendingIds = HashSet<Long>(5)
    val canSendLive = MutableLiveData(false)
    val sessionIdEvent = EventLiveData<Long>(0L)
    val refreshEvent = EventLiveData<Boolean>(false)
    val relatedQuestions = EventLiveData<Pair<Long, List<ChatListMessage>>>()
    val deepGoogleResults = EventLiveData<List<DeepGoogleEntity>>()
    val errorState = EventLiveData<ChatSendError>()
    val messageIdEvent = EventLiveData<Long>()
    val flashCardIdEvent = EventLiveData<Long>()
    /**
     * Collects the streamed answer for one send. sendMessage empties it, onStreamContent appends
     * each chunk and copies the whole text into the reply, and onStreamFinished checks whether
     * anything arrived.
     */
    val answerBuffer = StringBuffer()
    val reasoningBuffer = StringBuffer()

    /**
     * A Main-thread scope with a SupervisorJob, so one failed send does not cancel the scope.
     * onCleared cancels it, and sendMessage builds a new one if it is no longer active.
     */
    var viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCleared() {
        viewScope.cancel()
        super.onCleared()
    }

    val sceneFrom = SceneFrom()
    /**
     * Starts true. loadHistory turns it false for guests, for a local tip at the head, or for a
     * short page, and nothing shown here turns it back on.
     */
    var canLoadMore = true
    /**
     * With freshStart the agent starts with no session (0), so the first loadHistory creates one;
     * otherwise it resumes agent.defaultSessionId.
     */
    var defaultMsgId: Long = if (agent.features.freshStart) 0L else agent.defaultSessionId
    /**
     * The position of the question being sent, taken from sendMessage's originIndex;
     * stopGenerating resets the question state at this position.
     */
    var sendIndex = -1
    val textEvent = EventLiveData<String>()
    val messageUpdate = EventLiveData<Pair<MessageUpdate, Int>>()
    /**
     * The scene used for tracking when a sent message has none of its own; resetSession clears it.
     */
    var currentScene: String = ""

    /**
     * Counts qualifying asks made after free usage ran out; trackFreeUsage reads it and increments
     * it.
     */
    internal var afterRunOutFreeUsedTimes: Long by configProperty(0L)

    val mockQuestionErrorHandler = MockQuestionErrorHandler(this)

    /**
     * Reads the user's "sortedPrompts" string and decodes it as a nullable list of strings. No
     * signed-in user, or any exception while decoding, gives null.
     */
    private fun getCachedPrompts(): List<String>? {
        val userId = AuthManager.getInstance().profile?.userId ?: return null
        val json = KvStore.of(userId).getString("sortedPrompts", "")
        return try {
            NetworkJsonHolder.json.decodeFromString(ListSerializer(String.serializer()).nullable, json)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns one page of earlier messages and updates canLoadMore; it does not add them to
     * messageList, so the caller does that. The steps run in order: an optional cache clear, the
     * guest path, the local-tip guard, session creation when no session id exists, and then one
     * fetch of 10.
     */
    suspend fun loadHistory(refresh: Boolean): List<ChatListMessage> {
        val list = ArrayList<ChatListMessage>()
        if (refresh) {
            // refresh drops the agent's cached messages in ChatManagerV2 before anything is
            // loaded.
            ChatManagerV2.messagesFor(agent.id).clear()
        }
        // Guests get built-in messages instead of history, and paging stops.
        if (!UserManager.isLoggedIn()) {
            canLoadMore = false
            return buildUnLoginMessages()
        }
        // The cursor is the first message with a non-zero msgId, or 0 when there is none.
        val cursor = messageList.firstOrNull { it.msgId != 0L }?.msgId ?: 0L
        // A message marked isLocalTips at the head stops paging and returns an empty page;
        // showLimitTips is what marks such tips.
        if (messageList.isNotEmpty() && messageList[0].isLocalTips) {
            canLoadMore = false
            return list
        }
        // With no session id, a session is created. An exception from the second attempt is not
        // caught and leaves this method. Either successful attempt marks isNewSession and stores
        // the new id through setDefaultMsgId.
        if (getCurrentMsgId() == 0L) {
            val created = runCatching {
                ChatRepository.createSession(CreateSessionRequest(false, agentId = agent.id.toInt()))
            }
            if (created.exceptionOrNull() != null) {
                // Retry session creation once after a short pause
                delay(1000L)
                val retried = ChatRepository.createSession(CreateSessionRequest(false, agentId = agent.id.toInt()))
                isNewSession = true
                setDefaultMsgId(retried.id)
            }
            created.onSuccess { response ->
                isNewSession = true
                setDefaultMsgId(response.id)
            }
        }
        // Stays null when nothing was fetched, so canLoadMore is left unchanged in that case.
        var isFullPage: Boolean? = null
        // nextCursor takes precedence over the session id, and with neither there is no request.
        // Both requests pass the cursor and a size of 10.
        val response = when {
            nextCursor > 0L -> ChatRepository.fetchHistoryFrom(nextCursor, cursor, 10)
            getCurrentMsgId() > 0L -> ChatRepository.fetchHistory(getCurrentMsgId(), cursor, 10)
            else -> null
        }
        if (response != null) {
            val page = response.data
            val items = page.items ?: emptyList()
            // A short page ends paging. Example: with a pageSize of 10 and 7 items, isFullPage is
            // false, and canLoadMore turns false below.
            isFullPage = items.size == page.pageSize
            for (item in items) {
                // Each history item can expand into several chat messages; expandLatest applies
                // only when this load did not just create the session.
                list.addAll(
                    historyToChatMessages(
                        item,
                        isFromHistory,
                        agent.id,
                        agent.agentInfoId,
                        !isNewSession && agent.features.expandLatest
                    )
                )
            }
        }
        isNewSession = false
        if (isFullPage == false) {
            canLoadMore = false
        }
        // A type 18 message that is not the final item of the page gets disabled scholarship
        // copies, even when it is the latest type 18. Only a type 18 in the final position logs
        // the show event.
        list.forEachIndexed { index, message ->
            if (message.type == 18) {
                if (index != list.size - 1) {
                    // Only the last scholarship card stays interactive
                    message.scholarships = message.scholarships?.map { it.copy(disable = true) }
                } else {
                    StatLogger.logEvent("scholarship_start_card_show")
                }
            }
        }
        return list
    }

    /**
     * Handles one streamed chunk. The first chunk moves a question with a non-zero state to 0 and
     * tells the callback. Each chunk is appended to answerBuffer, and the reply's content is
     * replaced with the full text so far. Example: chunks "Hel" and "lo" leave reply.content as
     * "Hello".
     */
    fun onStreamContent(
        sendCallback: SendCallback,
        question: ChatListMessage,
        reply: ChatListMessage,
        index: Int,
        text: String?
    ) {
        val buffer = answerBuffer
        if (question.state != 0) {
            question.state = 0
            sendCallback.onQuestionStateChanged(index, 0, question.content ?: "", null)
        }
        // For SIMILAR2 questions the marker line goes in once, ahead of the first chunk, because
        // it is only appended while the buffer is empty.
        if (question.scene == ChatScene.SIMILAR2.value && buffer.length == 0) {
            buffer.append("[similar_question]\n")
        }
        reply.content = buffer.append(text ?: "").toString()
        sendCallback.onReplyUpdated(null, question, reply, false, 0, true)
    }

    /**
     * Closes a send, and the reply is marked done in every case. On success the callback gets the
     * finished answer, or a final reply update when isAnswering is false. On failure, code -1
     * returns at once and leaves the send state as it is. Codes 1002 and 1003 add a limit tip
     * instead of an error, and other codes go to reportError. Every other path ends in IDLE.
     */
    fun onStreamFinished(
        sendCallback: SendCallback,
        question: ChatListMessage,
        reply: ChatListMessage,
        index: Int,
        success: Boolean,
        code: Int
    ) {
        reply.isDone = true
        if (success) {
            if (isAnswering) {
                sendCallback.onAnswerFinished(null, code, question, reply)
            } else {
                sendCallback.onReplyUpdated(null, question, reply, true, 0, true)
            }
            if (answerBuffer.length == 0) {
                setState(ChatSendState.IDLE)
            }
        } else {
            if (code == -1) {
                return
            }
            if (code != 1002 && code != 1003) {
                reportError(code)
                if (question.state == 1) {
                    val type = reply.type
                    // The state becomes 2 when ErrorCodes does not count the code as an error, or
                    // when the reply type is neither 0 nor 12; otherwise it is 0. Example: an
                    // error code with reply type 0 gives 0.
                    val state = if (!ErrorCodes.isError(code) || type != 0 && type != 12) 2 else 0
                    sendCallback.onQuestionStateChanged(index, state, question.content ?: "", null)
                }
                sendCallback.onReplyUpdated(null, question, reply, true, code, true)
            } else {
                // The blank trailing reply is removed before the tip is appended, so the tip takes
                // its place at the end.
                removeEmptyTips(sendCallback, null, null)
                showLimitTips(code, sendCallback)
                sendCallback.onQuestionStateChanged(index, 0, question.content ?: "", null)
            }
            // Runs after both failure branches with the code. It removes a blank trailing message
            // unless the code is an error and the reply type is 0 or 12.
            removeEmptyTips(sendCallback, code, reply.type)
        }
        setState(ChatSendState.IDLE)
    }

    /**
     * Counts asks of type 1 or 7 by non-VIP users once their used free total is 0, with the config
     * switch on. The tip is posted when the counter is 1 before incrementing. Trace: the first
     * such ask posts nothing and makes it 1, the second posts the tip and makes it 2, and later
     * asks post nothing.
     */
    fun trackFreeUsage(type: Long?) {
        if (ConfigStore.isEnabled(ConfigStore.freeUsageTip) && !VipManager.getInstance().isVip) {
            val quota = VipManager.getInstance().quota
            if (quota?.free?.total?.used.orZero() == 0L && (type == 1L || type == 7L)) {
                if (afterRunOutFreeUsedTimes == 1L) {
                    EventBus.post(AskEvent.ShowRunOutTip)
                }
                afterRunOutFreeUsedTimes = afterRunOutFreeUsedTimes + 1L
            }
        }
    }

    /**
     * Maps limit and plan codes to ChatSendError events and 1014 to a toast. Any other code
     * becomes REQUEST_ERROR, unless replyJob was cancelled, for example by stopGenerating.
     */
    fun reportError(statusCode: Int) {
        when (statusCode) {
            1004, 1005 -> errorState.setValueSafe(ChatSendError.EXCEEDED_FREE_USAGE_LIMIT)
            1014 -> showToast(StringLoader.getString(R.string.main_scan_no_relevant_content, null))
            1024 -> errorState.setValueSafe(ChatSendError.ERROR_GPT4_LIMIT)
            1026 -> errorState.setValueSafe(ChatSendError.ERROR_GPT4_NO_VIP)
            1028 -> errorState.setValueSafe(ChatSendError.ERROR_EXPERT_USAGE_LIMIT)
            1069 -> errorState.setValueSafe(ChatSendError.DAILY_LIMIT_ERROR)
            1021 -> errorState.setValueSafe(ChatSendError.ERROR_SHOW_AD)
            1022 -> errorState.setValueSafe(ChatSendError.ERROR_SHOW_SUBSCRIBE)
            1046 -> errorState.setValueSafe(ChatSendError.ERROR_SUPERAI_LIMIT)
            1047 -> errorState.setValueSafe(ChatSendError.ERROR_VIP_SUPER_AI_LIMIT)
            else -> {
                val job = replyJob
                if (job != null && job.isCancelled) {
                    return
                }
                errorState.setValueSafe(ChatSendError.REQUEST_ERROR)
            }
        }
    }

    /**
     * Builds a type 7 message with two options, the grade and the first subject from the profile,
     * both tagged "mock" or "flashcard". It appends the message to messageList and returns it. A
     * missing profile gives grade 0 and subject 0.
     */
    fun buildGradeSelectionMessage(isMockQuestion: Boolean): ChatListMessage {
        val questionContent = StringLoader.getString(
            if (isMockQuestion) R.string.learning_mock_grades_and_subjects else R.string.flash_card_grades_and_subjects,
            null
        )
        val gradeTitle = StatConstants.app().getString(R.string.learning_grade)
        val profile = AuthManager.getInstance().profile
        val gradeName = LearningOptions.gradeLabel(profile?.grade.orZero(), true)
        val gradeOptions = ChatOptions(
            text = gradeTitle,
            value = gradeName,
            type = if (isMockQuestion) "mock" else "flashcard"
        )
        val subjectTitle = StatConstants.app().getString(R.string.learning_subjects)
        val subjects = AuthManager.getInstance().profile?.subjects
        val subjectId = if (!subjects.isNullOrEmpty()) {
            (AuthManager.getInstance().profile?.subjects ?: emptyList()).first().orZero()
        } else {
            0
        }
        // Subject id 1 is looked up as 2; every other id, including 0, is looked up as it is.
        val subjectName = LearningOptions.subjectName(if (subjectId == 1) 2 else subjectId)
        val subjectOptions = ChatOptions(
            text = subjectTitle,
            value = subjectName,
            type = if (isMockQuestion) "mock" else "flashcard"
        )
        val message = ChatListMessage(
            content = questionContent,
            type = 7,
            options = listOf(gradeOptions, subjectOptions)
        )
        appendMessages(message)
        return message
    }

    /**
     * The default agent gets the locally built welcome set. Other agents fetch their guest
     * messages, and each text becomes a message that is not the user's own.
     */
    suspend fun buildUnLoginMessages(): List<ChatListMessage> {
        if (agent.isDefault()) {
            return buildWelcomeMessages()
        }
        return PromptRepository.fetchMessages(agent.id, MessageScene.UN_LOGIN_MESSAGE)
            .data.messages.map {
                ChatListMessage(
                    content = it,
                    agentInfoId = agent.agentInfoId,
                    isMine = false
                )
            }
    }

    /**
     * A per-agent value in the app store, 0 when never saved; saveNextShowAnimationTime writes the
     * same key.
     */
    fun getNextShowAnimationTime(): Long {
        return KvStore.of(KvIds.APP).getLong(0L, "${agent.id}_NextShowAnimationTime")
    }

    /**
     * Agents that are not the default get no permanent prompts. With fixed prompts on, two local
     * hints are set at once. Otherwise the list is fetched in the background, with a null result
     * treated as empty. The fetched list is applied only if fixed prompts are still off when it
     * returns.
     */
    fun loadPermanentPrompts() {
        if (!agent.isDefault()) {
            permanentPromptsFlow.value = emptyList()
            return
        }
        if (ConfigStore.useFixedPrompts(ConfigStore.current())) {
            val list = ArrayList<MessageHint>()
            list.add(
                MessageHint(
                    StringLoader.getString(R.string.ask_make_flashcards, null),
                    "draratec://quavaro/Home?tabName=ask&extraChatType=flashCard",
                    "\uD83D\uDCD2",
                    7
                )
            )
            list.add(
                MessageHint(
                    StringLoader.getString(R.string.ask_more_function, null),
                    "",
                    id = 99,
                    resId = CommonR.drawable.ic_func
                )
            )
            permanentPromptsFlow.value = list
            return
        }
        launchInScope {
            val prompts = AskPromptRepository.fetchPermanentPrompts() ?: emptyList()
            if (!ConfigStore.useFixedPrompts(ConfigStore.current())) {
                permanentPromptsFlow.value = prompts
            }
        }
    }

    /**
     * Refreshes follow-up suggestions when the config allows it and the message is not SIMILAR2,
     * PDF, CHECK or a flashcard request. Suggestions are cleared and any running request is
     * cancelled first. Then a saved TRANSLATE message gets one local prompt, other saved messages
     * fetch related questions, and unsaved messages (msgId 0) or grammar and essay scenes get
     * local follow-up prompts.
     */
    fun onMessageSelected(message: ChatListMessage) {
        val msgId = message.msgId
        if (ConfigStore.showRelatedQuestions(ConfigStore.current()) &&
            message.scene != ChatScene.SIMILAR2.value &&
            message.scene != ChatScene.PDF.value &&
            message.scene != ChatScene.CHECK.value &&
            !message.isCreateFlashCard
        ) {
            relatedQuestions.setValueSafe(Pair(0L, emptyList()))
            relatedQuestionsJob?.cancel(null)
            if (msgId != 0L && message.scene != ChatScene.ASKGRAMMARCHECK.value && message.scene != ChatScene.ASKWRITEESSAY.value) {
                if (message.scene == ChatScene.TRANSLATE.value) {
                    val list = listOf(
                        ChatListMessage(
                            content = StatConstants.app().getString(R.string.ask_prompt_translate_to_other),
                            isMine = true,
                            type = 2,
                            isPrompt = true,
                            preMsgId = message.msgId
                        )
                    )
                    relatedQuestions.setValueSafe(Pair(msgId, list))
                    return
                }
                relatedQuestionsJob = launchRequest(
                    onError = RelatedQuestionsErrorHandler(this, msgId, message),
                    block = LoadRelatedQuestionsTask(msgId, this)
                )
                return
            }
            val list = AskPromptRepository.buildFollowUpPrompts(message.msgId)
            relatedQuestions.setValueSafe(Pair(msgId, list))
        }
    }

    // The property currentMsgId already has the JVM getter of this name.
    @JvmName("currentOrDefaultMsgId")
    fun getCurrentMsgId(): Long {
        // Example: a currentMsgId of 0 and a defaultMsgId of 42 give 42, while a currentMsgId of 7
        // gives 7.
        return if (currentMsgId == 0L) defaultMsgId else currentMsgId
    }

    fun hasPendingCursor(): Boolean {
        // True when the page is on a session other than the default one, or when a paging cursor
        // is set; sendMessage passes this to trackAsk.
        return (currentMsgId != 0L && currentMsgId != defaultMsgId) ||
                nextCursor != 0L
    }

    /**
     * Returns true when a send must be blocked: canSend is false and the state is neither ENABLE
     * nor EMPTY, in which case the not-complete toast is also shown. Example: canSend false during
     * SENDING blocks, and canSend true never blocks.
     */
    fun checkCanSend(canSend: Boolean): Boolean {
        val state = sendState.value
        val isGuarded = !canSend && state != ChatSendState.ENABLE && state != ChatSendState.EMPTY
        if (isGuarded) {
            showToast(StringLoader.getString(R.string.ask_generating_not_complete, null))
        }
        return isGuarded
    }

    /**
     * Returns null while loadJob is active, and that includes a loadHistory() run. Otherwise it
     * clears messageList and returns the holder that LoadDeepGoogleTask fills.
     */
    fun startDeepGoogle(): ResultHolder<Any?>? {
        val job = loadJob
        if (job != null && job.isActive) {
            return null
        }
        val result = ResultHolder<Any?>()
        messageList.clear()
        loadJob = launchRequest(
            onError = DeepGoogleErrorHandler(result),
            block = LoadDeepGoogleTask(result, this)
        )
        return result
    }

    /**
     * The returned LiveData gets whatever FetchUrlTask posts. Failures go to ErrorToastHandler,
     * and the dialog state tracks the loading.
     */
    fun fetchUrl(prompt: String?, url: String): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        launchRequest(
            loadingState = dialogState,
            onError = ErrorToastHandler(this, 1),
            block = FetchUrlTask(prompt, url, liveData)
        )
        return liveData
    }

    /**
     * Drops the last message when its content is null or blank, and tells the adapter its index.
     * The check is skipped only when onLoad is an error code and status is 0 or 12, so with a null
     * status, as from stopGenerating, it always runs. Returns true whenever the list was non-empty
     * and checked, whether or not anything was removed.
     */
    fun removeEmptyTips(
        adapter: SendCallback,
        onLoad: Int?,
        status: Int?
    ): Boolean {
        if (!ErrorCodes.isError(onLoad.orZero()) || (status != 0 && status != 12)) {
            if (messageList.isNotEmpty()) {
                try {
                    val index = messageList.lastIndex
                    val content = messageList[index].content
                    if (content == null || content.isBlank()) {
                        messageList.removeAt(messageList.lastIndex)
                        adapter.onMessageRemoved(index)
                    }
                } catch (th: Throwable) {
                    Timber.tag("AskViewModel")
                    Timber.e(th)
                }
                return true
            }
        }
        return false
    }

    // The property defaultMsgId already has the JVM setter of this name.
    @JvmName("applyDefaultMsgId")
    fun setDefaultMsgId(msgId: Long) {
        // Also records the id in ChatManagerV2.msgIdMap under the agent id, so the shared map and
        // this model hold the same default session.
        ChatManagerV2.msgIdMap[agent.id] = msgId
        defaultMsgId = msgId
    }

    /**
     * Marks the model initialized, drops the default session id, the scene and the ask flag, and
     * empties the whole ChatManagerV2.messagesByChatId.
     */
    fun resetSession() {
        isInitialized = true
        currentScene = ""
        setDefaultMsgId(0L)
        isAskEnabled = false
        ChatManagerV2.messagesByChatId.clear()
    }

    fun saveNextShowAnimationTime(time: Long) {
        KvStore.of(KvIds.APP).putLong(time, "${agent.id}_NextShowAnimationTime")
    }

    fun sendMockQuestion(
        mockQuestion: String,
        isFromMock: Boolean,
        questionId: Long?,
        scene: String?
    ): Boolean {
        // An empty text sends nothing and returns false. Otherwise the request starts with the
        // shared mockQuestionErrorHandler, and true is returned before it completes.
        if (mockQuestion.length > 0) {
            launchRequest(
                loadingState = dialogState,
                onError = mockQuestionErrorHandler,
                block = SendMockQuestionTask(mockQuestion, isFromMock, questionId, scene, this)
            )
            return true
        }
        return false
    }

    /**
     * Cancels the send and reply jobs and any flashcard generation, and clears
     * FlashCardGenerator.job. A question still in state 1 is reset to 0 at sendIndex, and a blank
     * trailing message is removed. The send state is not changed here.
     */
    fun stopGenerating(sendCallback: SendCallback, isFlashcard: Boolean) {
        sendJob?.cancel(null)
        replyJob?.cancel(null)
        if (isFlashcard) {
            sendCallback.onStop()
        }
        FlashCardGenerator.job?.cancel(null)
        FlashCardGenerator.job = null
        val message = lastSentMessage
        if (message != null) {
            if (message.state == 1) {
                sendCallback.onQuestionStateChanged(sendIndex, 0, message.content ?: "", true)
            }
            removeEmptyTips(sendCallback, null, null)
        }
    }

    /**
     * Every send-state change goes through here; updateSendState and setSendState are the same
     * call under the page's names.
     */
    fun setState(state: ChatSendState) {
        sendState.setValueSafe(state)
    }

    /**
     * Returns local suggestion prompts followed by the greeting. When the user has subjects and
     * they are not exactly [100], it adds a type 1 header and one or two type 2 prompts, each a
     * shuffled template filled with a subject name. Otherwise it uses two shuffled defaultPrompts,
     * so that list must hold at least two entries.
     */
    fun buildWelcomeMessages(): List<ChatListMessage> {
        val greeting = listOf(
            ChatListMessage(
                content = StringLoader.getString(R.string.gpt_chat_first_message, null),
                actionVisibility = ActionVisibility.HIDE.value,
                agentInfoId = agent.agentInfoId,
                isMine = false,
                isGenerated = true,
                openImMsgId = MessageIdGenerator.newId()
            )
        )
        val prompts = ArrayList<ChatListMessage>()
        if (AuthManager.subjectIds().isNotEmpty() &&
            (AuthManager.subjectIds().size != 1 || AuthManager.subjectIds().first() != 100)
        ) {
            val templates = listOf(
                StatConstants.app().getString(R.string.ask_prompt_solving),
                StatConstants.app().getString(R.string.ask_prompt_answer),
                StatConstants.app().getString(R.string.ask_prompt_help)
            )
            val subjectOrder = (0..AuthManager.subjectIds().lastIndex).shuffled()
            prompts.add(
                ChatListMessage(
                    content = StatConstants.app().getString(R.string.how_about_search),
                    isMine = true,
                    type = 1,
                    openImMsgId = MessageIdGenerator.newId()
                )
            )
            val templateOrder = (0..templates.lastIndex).shuffled()
            // A single subject with id 1 draws two different subjects from
            // LearningOptions.subjectsWithIds instead of using the profile's subject.
            if (AuthManager.subjectIds().size == 1 && AuthManager.subjectIds().first() == 1) {
                val options = LearningOptions.subjectsWithIds
                val optionOrder = (0..options.lastIndex).shuffled()
                val template = templates[templateOrder[0]]
                val text = String.format(template, LearningOptions.subjectName(options[optionOrder[0]].key))
                prompts.add(
                    ChatListMessage(
                        content = text,
                        isMine = true,
                        type = 2,
                        isPrompt = true,
                        openImMsgId = MessageIdGenerator.newId()
                    )
                )
                if (optionOrder.size > 1) {
                    // The second template comes from a fresh shuffle, so it can repeat the first
                    // one; only the subject is kept different.
                    val secondTemplate = templates[(0..templates.lastIndex).shuffled()[0]]
                    val secondText = String.format(
                        secondTemplate,
                        LearningOptions.subjectName(options[optionOrder[1]].key)
                    )
                    prompts.add(
                        ChatListMessage(
                            content = secondText,
                            isMine = true,
                            type = 2,
                            isPrompt = true,
                            openImMsgId = MessageIdGenerator.newId()
                        )
                    )
                }
            } else {
                // Profile subjects are shuffled once, so the two prompts name different subjects.
                // Example: subjects [3, 5] can give a first prompt for 5 and a second for 3.
                val template = templates[templateOrder[0]]
                val text = String.format(
                    template,
                    LearningOptions.subjectName(AuthManager.subjectIds()[subjectOrder[0]])
                )
                prompts.add(
                    ChatListMessage(
                        content = text,
                        isMine = true,
                        type = 2,
                        isPrompt = true,
                        openImMsgId = MessageIdGenerator.newId()
                    )
                )
                if (AuthManager.subjectIds().size > 1) {
                    val secondTemplate = templates[(0..templates.lastIndex).shuffled()[0]]
                    val secondText = String.format(
                        secondTemplate,
                        LearningOptions.subjectName(AuthManager.subjectIds()[subjectOrder[1]])
                    )
                    prompts.add(
                        ChatListMessage(
                            content = secondText,
                            isMine = true,
                            type = 2,
                            isPrompt = true,
                            openImMsgId = MessageIdGenerator.newId()
                        )
                    )
                }
            }
        } else {
            val order = (0..AskPromptRepository.defaultPrompts.lastIndex).shuffled()
            prompts.add(
                ChatListMessage(
                    content = StatConstants.app().getString(R.string.how_about_search),
                    isMine = true,
                    type = 1,
                    openImMsgId = MessageIdGenerator.newId()
                )
            )
            prompts.add(
                ChatListMessage(
                    content = AskPromptRepository.defaultPrompts[order[0]],
                    isMine = true,
                    type = 2,
                    isPrompt = true,
                    openImMsgId = MessageIdGenerator.newId()
                )
            )
            prompts.add(
                ChatListMessage(
                    content = AskPromptRepository.defaultPrompts[order[1]],
                    isMine = true,
                    type = 2,
                    isPrompt = true,
                    openImMsgId = MessageIdGenerator.newId()
                )
            )
        }
        // Prompts come first and the greeting comes last in the returned list.
        return prompts + greeting
    }

    fun addMessages(list: List<ChatListMessage>) {
         // Adds the whole list without logging, unlike appendMessages.
         messageList.addAll(list)
    }

    /**
     * Adds each message in order, logging each content and then the new list size.
     */
    fun appendMessages(vararg value: ChatListMessage) {
        for (message in value) {
            messageList.add(message)
            Timber.tag("AskViewModel")
            Timber.d("message = ${message.content}")
        }
        Timber.tag("AskViewModel")
        Timber.d("currentMessageList size = ${messageList.size}")
    }

    /**
     * Validates and prepares one outgoing message, resets the per-send state, and launches
     * SendMessageTask on viewScope as replyJob. Question-style actions send a new message built
     * from the question text, with its scene, attachments and ids copied. Other actions send the
     * given message itself, so its fields change in place.
     */
    fun sendMessage(
        message: ChatListMessage,
        askAction: AskAction,
        sendCallback: SendCallback,
        originIndex: Int = -1,
        canSend: Boolean = false,
        canSend2: Boolean,
        remove: Boolean = false,
        preClassifyScene: String = "",
        classifyId: Int = 0,
        preMsgId: Long = 0L,
        mode: Int = 0,
        subMode: Int = 0,
        isSilent: Boolean = false,
        canSend3: Boolean,
        modelType: Int? = null
    ) {
        // Nothing is sent, and no state changes, when the field the action uses is null or empty.
        if (askAction.usesQuestion()) {
            val question = message.question
            if (question == null || question.isEmpty()) {
                return
            }
        } else {
            val content = message.content
            if (content == null || content.isEmpty()) {
                return
            }
        }
        Timber.tag("ask")
        Timber.d("message :$message")
        sendIndex = originIndex
        val newMessage = if (askAction.usesQuestion()) {
            ChatListMessage(content = message.question.toDisplayText(), isMine = true).apply {
                this.state = message.state
                this.scene = message.scene
                // sceneId is copied for MATHSBS and EXPERT, and again whenever it is non-null, so
                // a null sceneId is copied only for those two scenes.
                val scene = message.scene
                if (scene == ChatScene.MATHSBS.value || scene == ChatScene.EXPERT.value) {
                    sceneId = message.sceneId
                }
                if (message.sceneId != null) {
                    sceneId = message.sceneId
                }
                attachmentId = message.attachmentId
                attachmentType = message.attachmentType
                attachmentUri = message.attachmentUri
                attachment = message.attachment
                isAIPrompt = message.isAIPrompt
                openImMsgId = message.openImMsgId
            }
        } else message
        if (message.attachmentType == AttachmentType.IMAGE.value) {
            newMessage.type = 11
        }
        newMessage.state = 1
        val msgType = message.msgType
        // Vanish messages show what is left of 86400000 ms since their timestamp, with a zero
        // timestamp counted as now. Example: a message sent 30 minutes ago leaves 84600000 ms,
        // which is 1410 minutes, shown as "23hrs 30mins". At or past the limit there is no text.
        val vanishTime =
            if (msgType != null && msgType == MessageType.Vanish.value) {
                val remaining = 86400000 - (System.currentTimeMillis() -
                        (if (message.timeStamp == 0L) System.currentTimeMillis() else message.timeStamp))
                if (remaining > 0L) {
                    val minutes = remaining / 60000
                    "${minutes / 60}hrs ${minutes % 60}mins"
                } else null
            } else null

        newMessage.timeText = vanishTime
        newMessage.preClassifyScene = preClassifyScene
        newMessage.classifyId = classifyId
        newMessage.preMsgId = preMsgId
        val openImMsgId = newMessage.openImMsgId
        // An existing openImMsgId is kept only when the content is empty; non-empty content or a
        // missing id gets a fresh id.
        if (!openImMsgId.isNullOrEmpty()) {
            if (message.content.orEmpty().isNotEmpty()) {
                newMessage.openImMsgId = MessageIdGenerator.newId()
            }
        } else {
            newMessage.openImMsgId = MessageIdGenerator.newId()
        }
        Timber.tag("ask")
        Timber.d("sendMessage :$newMessage")
        val scene = message.scene
        EventTracker.trackAsk(
            message.content,
            if (!scene.isNullOrEmpty()) message.scene else currentScene,
            hasPendingCursor()
        )
        // This reset comes before the launch so that the stream callbacks start from an empty
        // buffer and a false isAnswering.
        setState(ChatSendState.SENDING)
        answerBuffer.setLength(0)
        reasoningBuffer.setLength(0)
        isAnswering = false
        lastSentMessage = newMessage.copy(isRegenerate = canSend)
        // onCleared cancels viewScope, so a send after that gets a fresh scope instead of
        // launching into a cancelled one.
        if (!viewScope.isActive) {
            viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
        replyJob = viewScope.launchSafely(
            onError = SendMessageErrorHandler(this, newMessage, sendCallback),
            block = SendMessageTask(
                newMessage,
                canSend2,
                canSend3,
                this,
                message,
                askAction,
                sendCallback,
                modelType,
                originIndex,
                remove,
                mode,
                subMode,
                isSilent,
                canSend
            )
        )
    }

    /**
     * Leaves the current session. It posts defaultMsgId on sessionIdEvent, then clears
     * currentMsgId and nextCursor so that getCurrentMsgId falls back to the default. clearService
     * also empties the agent's cache and messageList.
     */
    fun resetChat(clearService: Boolean) {
        isInitialized = false
        sessionIdEvent.setValueSafe(defaultMsgId)
        currentMsgId = 0L
        nextCursor = 0L
        if (clearService) {
            ChatManagerV2.messagesFor(agent.id).clear()
            messageList.clear()
        }
    }

    /**
     * Starts flashcard generation for msgId. A type 9 message is appended only when originIndex is
     * -1, a looping loading animation posts updates for originIndex, and FlashCardGenerator.job
     * runs the task on IO. The success, failure and start handlers each receive the loading job.
     * The returned copy shows the generating text.
     */
    fun createFlashCard(
        msgId: Long,
        examCardId: String? = null,
        content: String = "Generate flash card based on PDF summary.",
        source: String = "ocr",
        scene: String = FlashCardScene.CONT_GEN_FLASHCARD.value,
        originIndex: Int = -1,
        questionType: QuestionType? = null,
    ): ChatListMessage {
        setState(ChatSendState.SENDING)
        val message = ChatListMessage(
            content = content,
            type = 9,
            isMine = false,
            scene = scene,
            sceneId = msgId,
            source = source,
            examCardId = examCardId
        )
        if (originIndex == -1) {
            appendMessages(message)
        }
        EventTracker.trackAsk(content, scene, false)
        // Animates the "generating" text with growing dots until the job is cancelled
        val loadingJob = launchTask {
            // Each second posts the text built before the wait, then grows dots by two characters,
            // restarting at two after six. Example: the posted dot lengths go 0, 2, 4, 6, 2.
            var dots = ""
            while (true) {
                val loadingText = StringLoader.getString(R.string.flash_card_generating, null) + dots
                Timber.tag("createFlashCard")
                Timber.d("createFlashCardLoading flashCardContent = $loadingText")
                delay(1000L)
                dots = if (dots.length == 6) "\\." else dots + "\\."
                messageUpdate.setValueSafe(Pair(MessageUpdate(loadingText, 3), originIndex))
            }
        }
        val fail = FlashCardFailHandler(loadingJob, this, originIndex)
        // SUB_GEN_FLASHCARD sends an empty source; every other scene sends the given source.
        val flashCardSource = if (scene == FlashCardScene.SUB_GEN_FLASHCARD.value) "" else source
        val start = JobAction(loadingJob, 1)
        val success = FlashCardSuccessHandler(loadingJob, this, originIndex, scene)
        // An error calls fail(0), and FlashCardCompletionHandler also receives fail when the job
        // completes.
        FlashCardGenerator.job = launchOn(
            Dispatchers.IO,
            onError = { fail(0) },
            block = GenerateFlashCardTask(
                start,
                examCardId,
                questionType,
                content,
                scene,
                msgId,
                flashCardSource,
                success,
                fail
            )
        ).also { it.invokeOnCompletion(FlashCardCompletionHandler(fail)) }
        return message.copy(content = StringLoader.getString(R.string.flash_card_generating, null))
    }

    /**
     * Only 1002 and 1003 add a tip. The tip is marked isLocalTips, appended, passed to the
     * adapter, and the agent's cached messages are cleared; other codes do nothing.
     */
    fun showLimitTips(index: Int, adapter: SendCallback) {
        val tips = when (index) {
            1002 -> ChatListMessage(
                content = StatConstants.app().getString(R.string.ask_message_limit)
            ).apply { isLocalTips = true }
            1003 -> ChatListMessage(
                content = StatConstants.app().getString(R.string.ask_token_limit)
            ).apply { isLocalTips = true }
            else -> null
        }
        tips?.let {
            appendMessages(it)
            adapter.onTipsAdded(it)
            ChatManagerV2.messagesFor(agent.id).clear()
        }
    }

    // What the chat page (ChatListFragment), its input bar and its bottom menu read and call, under the page's names.
    val messages: ArrayList<ChatListMessage> get() = messageList
    /**
     * Reads and writes lastSentMessage, the copy that stopGenerating uses.
     */
    var lastSendMessage: ChatListMessage?
        get() = lastSentMessage
        set(value) { lastSentMessage = value }

    /** The conversation the page was opened on (0: the agent's own); [conversationId] is the one shown (a session). */
    var rootConversationId = 0L
        private set
    /**
     * Shares storage with currentMsgId, so setting it changes what getCurrentMsgId returns.
     */
    var conversationId: Long
        get() = currentMsgId
        set(value) { currentMsgId = value }
    var questionId = 0L
    var conversationChanged = false
    var agentChanged = false
    var isLoadingHistory = false
    var isVoiceInput = false
    var superAiRunOut = false
    var pendingTipMessage: ChatListMessage? = null
    var extraType: String? = null
    var extraSceneId: Long? = null
    var uploadJob: Job? = null
    val extraTypeEvent = EventLiveData<String>()
    val showCallMe = MutableLiveData(false)
    val shareMode = MutableLiveData(false)
    val maxSelectCount = EventLiveData<Int>()
    val errorMessage get() = errorState
    val counselorGreeting = EventLiveData<ChatListMessage>()
    val conversationLoaded = EventLiveData<Boolean>()
    val inputEvent = EventLiveData<Int>()
    val quota get() = VipManager.getInstance().quotaLiveData
    val candidateQuestions get() = relatedQuestions
    val flashCardIdLive get() = flashCardIdEvent
    val prompts = MutableStateFlow<List<MessageHint>>(emptyList())

    /**
     * Sets both the root and the shown session, so the page opens on that conversation.
     */
    fun setRootConversationId(id: Long) {
        rootConversationId = id
        currentMsgId = id
    }

    /** A new conversation: the next send opens a new session. */
    fun startNewConversation() {
        // resetChat runs first, so sessionIdEvent still carries the old defaultMsgId before it
        // becomes 0; with both ids at 0, the next loadHistory creates a session.
        resetChat(true)
        setDefaultMsgId(0L)
        rootConversationId = 0L
        questionId = 0L
        conversationChanged = true
    }

    /**
     * clear empties the related-question suggestions before the permanent prompts load again.
     */
    fun reloadSuggestions(clear: Boolean) {
        if (clear) relatedQuestions.setValueSafe(Pair(0L, emptyList()))
        loadPermanentPrompts()
    }

    fun updateSendState(state: ChatSendState) = setState(state)

    fun setSendState(state: ChatSendState) = setState(state)

    /**
     * Stops like stopGenerating without the flashcard callback, and always ends in IDLE.
     */
    fun stopResponse(listener: SendCallback, keepJob: Boolean) {
        stopGenerating(listener, false)
        if (!keepJob) FlashCardGenerator.job?.cancel()
        setState(ChatSendState.IDLE)
    }

    /** When the call-me prompt showed last (per agent). */
    fun lastShownTime(): Long = KvStore.of(KvIds.APP).getLong(0L, "${agent.id}_callMeTime")

    /**
     * Writes the same per-agent key that lastShownTime reads.
     */
    fun setLastShownTime(time: Long) = KvStore.of(KvIds.APP).putLong(time, "${agent.id}_callMeTime")

    fun addMessage(message: ChatListMessage) = appendMessages(message)

    /** Uploads the picture at [uri] (a file) for a [scene] question; the result is its address (the file's own on failure). */
    fun uploadAttachment(scene: String, uri: String): LiveData<String> {
        val result = MutableLiveData<String>()
        // A new upload replaces uploadJob. The size sent is File(uri).length() for that path, and
        // any exception is turned into the fallback result.
        uploadJob = launchInScope {
            val url = runCatching {
                QuavaRoRepository.uploadImage(uri, java.io.File(uri).length(), false).data.accessUrl.orEmpty()
            }.getOrDefault(uri)
            result.setValueSafe(url)
        }
        return result
    }

    /** The general agent's last answer, kept for the agent list's preview. */
    fun saveLastReply(message: ChatListMessage) {
        // Null content is stored as an empty string.
        KvStore.of(KvIds.APP).putString("${agent.id}_lastReply", message.content.orEmpty())
    }

    fun isSharedConversation(): Boolean = shareMode.value == true

    /** Whether a send must wait ([check]: a reply is still coming; it tells the user so). */
    fun isBusy(check: Boolean): Boolean = checkCanSend(!check)

    /** A photographed question the user provided: a mock exercise is made from it. */
    fun sendOcrQuestion(text: String, useAdvanced: Boolean, sceneId: Long, source: String) {
        // Always goes out as a mock question from a photo in the EXERCISE scene, with sceneId as
        // the question id.
        sendMockQuestion(text, true, sceneId, ChatScene.EXERCISE.value)
    }

    fun refreshUsage() = VipManager.getInstance().refresh()

    fun greetingMessages(): List<ChatListMessage> = buildWelcomeMessages()

    /**
     * Relies on createFlashCard's defaults: source "ocr", scene CONT_GEN_FLASHCARD and originIndex
     * -1, so the message is appended.
     */
    fun buildFlashcardReply(sceneId: Long, content: String): ChatListMessage = createFlashCard(sceneId, content = content)

    /** A study-tools prompt picked from the menu: its link opens, or its text is asked; then [onDone]. */
    fun acceptPrompt(view: android.view.View, prompt: MessageHint, onDone: () -> Unit) {
        // A non-empty link opens through AppActions; otherwise the prompt text goes out on
        // textEvent. onDone runs in both cases.
        val link = prompt.deepLink
        if (!link.isNullOrEmpty()) {
            com.draratec.torralin.common.utils.AppActions.openUrl(view.context, link)
        } else {
            textEvent.setValueSafe(prompt.message)
        }
        onDone()
    }

    /**
     * The reducer receives the current state and returns the next one.
     */
    fun updateState(reducer: (ChatSessionUiState) -> ChatSessionUiState) = update { reducer(this) }

    /** The session's latest messages, loaded anew (the page observes the result). */
    fun loadHistory(): LiveData<List<ChatListMessage>>? {
        val result = MutableLiveData<List<ChatListMessage>>()
        // Loads with refresh on, so the agent's cache is cleared first, and any failure posts an
        // empty list. The job is kept as loadJob, so startDeepGoogle returns null while it runs.
        loadJob = launchInScope { result.setValueSafe(runCatching { loadHistory(true) }.getOrDefault(emptyList())) }
        return result
    }
}
