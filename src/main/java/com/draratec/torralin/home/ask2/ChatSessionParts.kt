package com.draratec.torralin.home.ask2

import agent.AgentInfo
import androidx.lifecycle.MutableLiveData
import app.model.Gpt35MsgIdResponse
import chatmodel.ChatStreamMessage
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.learning.entity.DeepGoogleEntity
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.Gpt3dot5Body
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.network.model.conversation.AskMessageEntity
import com.draratec.torralin.common.repository.BookmarkRepository
import com.draratec.torralin.common.repository.ChatApiClient
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.ask.main.AskAction
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.SendCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ocr.OcrMode as ChatScene
import retrofit2.Response
import okhttp3.ResponseBody
import app.ui2.TextUtils2.base64Decode
import result.ResultHolder
import model.MessageUpdate

/** The chat session's screen state: the agent it talks to. */
data class ChatSessionUiState(val agent: AgentInfo)

/** Where a send of the chat stands (the input's state): the built Ask page's states. */
typealias ChatSendState = AskViewModel.SendState
typealias SendState = AskViewModel.SendState

/** Why a send failed, as the page tells the user (limits, VIP offers, a request error). */
enum class ChatSendError {
    EXCEEDED_FREE_USAGE_LIMIT, ERROR_GPT4_LIMIT, ERROR_GPT4_NO_VIP, ERROR_EXPERT_USAGE_LIMIT, DAILY_LIMIT_ERROR,
    ERROR_SHOW_AD, ERROR_SHOW_SUBSCRIBE, ERROR_SUPERAI_LIMIT, ERROR_VIP_SUPER_AI_LIMIT, REQUEST_ERROR
}

/** The session's question and its answer as chat rows; [expand] opens the answer's full text. */
fun historyToChatMessages(item: AskMessageEntity, isFromHistory: Boolean, agentId: Long, agentInfoId: Long, expand: Boolean): List<ChatListMessage> =
    listOfNotNull(
        item.message?.let {
            ChatListMessage(content = it, isMine = true, msgId = item.id ?: 0L, scene = item.scene, sceneId = item.sceneId, msgType = item.msgType)
        },
        item.reply?.let {
            ChatListMessage(
                content = it, isDone = true, msgId = item.id ?: 0L, question = item.message, scene = item.scene, sceneId = item.sceneId,
                msgType = item.msgType, agentInfoId = agentInfoId, isGenerated = !isFromHistory && expand,
            )
        }
    )

/**
 * One send of the session: the question and an empty answer row go to the list, the session is opened when none is,
 * and the answer is streamed from the chat endpoint ([ChatManagerV2.streamResponse]) into the answer row.
 */
class SendMessageTask(
    private val newMessage: ChatListMessage,
    private val useAdvanced: Boolean,
    private val skipAnimation: Boolean,
    private val model: ChatSessionViewModel,
    private val message: ChatListMessage,
    private val askAction: AskAction,
    private val sendCallback: SendCallback,
    private val modelType: Int?,
    private val originIndex: Int,
    private val remove: Boolean,
    private val mode: Int,
    private val subMode: Int,
    private val isSilent: Boolean,
    private val isRegenerate: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val reply = ChatListMessage(
            scene = newMessage.scene, sceneId = newMessage.sceneId, openImMsgId = newMessage.openImMsgId + "_reply",
            timeStamp = System.currentTimeMillis(), agentInfoId = model.agent.agentInfoId,
        )
        if (askAction == AskAction.SEND && !isSilent) {
            model.messageList.add(newMessage)
        }
        model.messageList.add(reply)
        model.lastMessage = reply
        sendCallback.onSendStarted(newMessage, reply)
        if (model.getCurrentMsgId() == 0L) {
            val created = BookmarkRepository.createConversation(CreateConversationBody(false, agentId = model.agent.id.toInt()))
            model.isNewSession = true
            model.setDefaultMsgId(created.id)
        }
        val history = ChatManagerV2.messagesFor(model.agent.id)
        val question = Message(content = newMessage.content.orEmpty())
        val contextMessages = history.toList() + question
        ChatManagerV2.addMessage(model.agent.id, newMessage.copy(isMine = true), false)
        val scene = newMessage.scene ?: model.agent.defaultScene
        val body = Gpt3dot5Body(
            UserManager.syncUser(), stream = true, convId = model.getCurrentMsgId(), messages = contextMessages,
            isRegeneration = isRegenerate, msgType = newMessage.msgType, isGpt4 = useAdvanced,
        )
        val start = System.currentTimeMillis()
        val response: Response<ResponseBody> = withContext(Dispatchers.IO) {
            ChatApiClient.gptRequestViaChatBotForSearch(body, scene, newMessage.sceneId, newMessage.source).execute()
        }
        val contentType = response.raw().header("content-type").orEmpty()
        if (!response.isSuccessful || contentType.startsWith("application/json")) {
            val code = if (response.isSuccessful) withContext(Dispatchers.IO) { runCatching {
                com.google.gson.JsonParser.parseString(response.body()?.string().orEmpty()).asJsonObject.get("code").asInt
            }.getOrDefault(0) } else 0
            model.onStreamFinished(sendCallback, newMessage, reply, originIndex, false, code)
            return
        }
        val callback = StreamToReply(model, sendCallback, newMessage, reply, originIndex)
        withContext(Dispatchers.IO) {
            ChatManagerV2.streamResponse(response, scope, scene.orEmpty(), start, callback, scene == ChatScene.MATH.value)
        }
        callback.finish()
    }
}

/** Hands the stream's pieces to the session on the main thread: the answer grows, then ends with its ids. */
private class StreamToReply(
    private val model: ChatSessionViewModel,
    private val sendCallback: SendCallback,
    private val question: ChatListMessage,
    private val reply: ChatListMessage,
    private val index: Int,
) : ChatStreamCallback {
    private val pieces = java.util.concurrent.LinkedBlockingQueue<() -> Unit>()
    private val main = android.os.Handler(android.os.Looper.getMainLooper())
    private var end: (() -> Unit)? = null

    override fun onContent(content: String?, message: ChatStreamMessage?) {
        val text = content ?: message?.content
        pieces.add { model.onStreamContent(sendCallback, question, reply, index, text) }
        main.post { while (true) (pieces.poll() ?: break).invoke() }
    }

    override fun onMessageInfo(info: Gpt35MsgIdResponse) {
        pieces.add {
            reply.msgId = info.msgId ?: reply.msgId
            question.msgId = info.msgId ?: question.msgId
            model.lastMsgId = info.msgId
        }
    }

    override fun onFinish(code: Int, success: Boolean) {
        end = {
            if (success) ChatManagerV2.addMessage(model.agent.id, reply, false)
            model.onStreamFinished(sendCallback, question, reply, index, success, code)
        }
    }

    /** Runs what the stream reported on the caller's (main) thread: the pieces and ids in order, then its end (ids first, so the end knows the answer's id). */
    fun finish() {
        while (true) (pieces.poll() ?: break).invoke()
        end?.invoke()
        model.answerBuffer.setLength(0)
    }
}

/** A send that failed before its stream: the answer row ends as failed, with the server's code when it answered one. */
class SendMessageErrorHandler(
    private val model: ChatSessionViewModel,
    private val message: ChatListMessage,
    private val sendCallback: SendCallback,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val reply = model.lastMessage ?: ChatListMessage()
        model.onStreamFinished(sendCallback, message, reply, model.sendIndex, false, (error as? app.api.ApiError)?.responseCode ?: 0)
    }
}

/** The mock question could not be asked: the page shows the request error. */
class MockQuestionErrorHandler(private val model: ChatSessionViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.errorState.sendValue(ChatSendError.REQUEST_ERROR)
    }
}

/** A mock exercise made from a question: its questions show as the chat's next message. */
class SendMockQuestionTask(
    private val mockQuestion: String,
    private val isFromMock: Boolean,
    private val questionId: Long?,
    private val scene: String?,
    private val model: ChatSessionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val exercise = QuavaRoRepository.sendGpt3dot5Message(
            scene ?: ChatScene.EXERCISE.value, Message(content = mockQuestion), false, questionId, if (isFromMock) "mock" else "ask"
        )
        val questions = exercise.questions.mapNotNull { it.question }
        model.appendMessages(ChatListMessage(content = questions.joinToString("\n"), msgId = exercise.exerciseId, scene = ChatScene.EXERCISE.value))
        model.messageIdEvent.sendValue(exercise.exerciseId)
    }
}

/** Related questions of an answer: the loaded list, or none when loading failed. */
class LoadRelatedQuestionsTask(private val msgId: Long, private val model: ChatSessionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RelatedQuestionsLoader(msgId, model).load()
}

class RelatedQuestionsErrorHandler(
    private val model: ChatSessionViewModel,
    private val msgId: Long,
    private val message: ChatListMessage,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.relatedQuestions.sendValue(msgId to emptyList())
    }
}

/** The videos the server finds for the last question ([com.draratec.torralin.common.repository.QuavaRoRepository]'s deep learning). */
class LoadDeepGoogleTask(private val result: ResultHolder<Any?>, private val model: ChatSessionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val msgId = model.lastMsgId ?: 0L
        val data = QuavaRoRepository.api.getDeepLearningData(QuavaRoRepository.getAuthorizationHeader(), msgId.toString()).data
        val videos: List<DeepGoogleEntity> = data?.videos.orEmpty()
        model.deepGoogleResults.sendValue(videos)
        result.sendValue(videos)
    }
}

class DeepGoogleErrorHandler(private val result: ResultHolder<Any?>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = result.sendValue(error)
}

/** The text of the page at [url], for a prompt about it. */
class FetchUrlTask(private val prompt: String?, private val url: String, private val liveData: MutableLiveData<String>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val html = withContext(Dispatchers.IO) {
            okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body?.string().orEmpty() }
        }
        val text = html.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()
        liveData.sendValue(listOfNotNull(prompt, text).joinToString("\n"))
    }
}

/** Whether [text] decodes: titles of scholarship cards come encoded. */
internal fun decodedTitle(text: String?): String = text.base64Decode().ifEmpty { text.orEmpty() }

/** The flash card set was made: the generating row shows its title (state 0) and the send ends. */
class FlashCardSuccessHandler(
    private val loadingJob: kotlinx.coroutines.Job,
    private val model: ChatSessionViewModel,
    private val originIndex: Int,
    private val scene: String,
) : (app.model.CreateFlashCardResult) -> Unit {
    override fun invoke(result: app.model.CreateFlashCardResult) {
        loadingJob.cancel()
        val row = if (originIndex != -1) model.messageList.getOrNull(originIndex) else model.messageList.lastOrNull()
        row?.flashcardSetId = result.setId
        model.messageUpdate.sendValue(Pair(MessageUpdate(result.title.orEmpty(), 0), originIndex))
        model.setState(ChatSendState.IDLE)
    }
}

/** Making the set failed: the generating row says so (state 4) and the send ends; 1069 is the daily limit. */
class FlashCardFailHandler(
    private val loadingJob: kotlinx.coroutines.Job,
    private val model: ChatSessionViewModel,
    private val originIndex: Int,
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        loadingJob.cancel()
        model.messageUpdate.sendValue(
            Pair(MessageUpdate(util.StringResolver.getString(com.draratec.torralin.strings.R.string.flash_card_create_failed_retry), 4), originIndex)
        )
        model.setState(ChatSendState.IDLE)
        if (code == 1069) model.errorState.sendValue(ChatSendError.DAILY_LIMIT_ERROR)
    }
}
