/*
 * Runs one voice-chat round at a time: it sends a recording or a text question to a streaming
 * endpoint, reads the server-sent event lines, and routes each one through handleEvent. Answer
 * chunks build up in answerBuffer and are queued as subtitle segments, which a loop started in
 * init drains to show text and try to start playback. Once the stream ends, the whole answer goes
 * to text-to-speech and the resulting file is loaded into the player. speechJob keeps a second
 * round from starting while one is active. The status moves to SENDING when a round starts and
 * back to START_SPEAKING when there is nothing to ask or the answer is blank.
 */
package com.draratec.torralin.home.ask.voice

import android.media.AudioManager
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.draratec.torralin.common.audio.player.AudioPlayerManager
import com.draratec.torralin.common.audio.player.PlayState
import com.draratec.torralin.common.audio.record.AudioRecordManager
import com.draratec.torralin.common.audio.record.RecordState as RecordStatus
import com.draratec.torralin.common.base.BaseKmpViewModel
import com.draratec.torralin.common.base.currentState
import com.draratec.torralin.common.kts.toast
import com.draratec.torralin.common.network.NetworkJsonHolder
import app.api.ApiError as ApiException
import com.draratec.torralin.common.network.api.CreateConversationBody as CreateConversationRequest
import com.draratec.torralin.common.network.model.ChatStreamResponse
import com.draratec.torralin.common.repository.BookmarkRepository as ConversationRepository
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import appcontext.AppContextHolder.appContext
import com.draratec.torralin.home.ask2.ChatManagerV2
import com.caldazo.chatview.entity.ChatListMessage
import agent.AgentInfo
import appstate.AppState
import appstate.AppStateTracker
import com.blankj.utilcode.util.FileUtils
import com.draratec.torralin.common.network.model.TTSBody
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.repository.ChatApiClient
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import time.TimeProvider
import timber.log.Timber
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import okhttp3.ResponseBody
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToLong

/**
 * A conversationId of 0 means no conversation exists yet; the first round creates one and stores
 * its id here.
 */
class VoiceViewModelV2(
    private val agent: AgentInfo,
    var conversationId: Long,
) : BaseKmpViewModel<VoiceUiState, Int>(VoiceUiState()) {

    companion object {
        private const val STAT_VOICE_WAITING_TIME = "voice_waiting_time"

        /**
         * handleEvent matches these with contains(), in the order of its when branches, against
         * the event name. Any other name, including an empty one, is parsed as a chat stream
         * chunk.
         */
        private const val EVENT_STATUS = "status"
        private const val EVENT_SPEECH2 = "speech_result2"
        private const val EVENT_STREAM_EXT = "stream_ext"
        private const val EVENT_TEXT_INFO = "text_info"
    }

    val uiState: SnapshotStateList<Int> = SnapshotStateList()

    /**
     * Holds every chunk of the current round; uploadSpeechFile empties it, and its final text is
     * what gets spoken. It is appended on the IO thread.
     */
    private val answerBuffer = StringBuffer()
    private val isStreaming = AtomicBoolean(false)

    private val audioPlayer by lazy {
        AudioPlayerManager()
    }

    /**
     * The running round; while it is active, uploadSpeechFile ignores new requests.
     */
    private var speechJob: Job? = null

    /**
     * Kept so onCleared can cancel the blocking execute() of the current upload.
     */
    private var uploadCall: retrofit2.Call<ResponseBody>? = null

    /**
     * The answer length at the moment the first stream_ext event of a round arrives.
     */
    private var answerLength = 0

    /**
     * Ensures the waiting-time stat is sent at most once per round; it is reset when a round
     * starts.
     */
    private var waitingReported = false
    private var resultCode: Int = 0

    /**
     * The duration from the latest text_info event, attached to every chunk that follows as its
     * subtitle time in seconds.
     */
    private var textScore = 0.0

    /**
     * Unbounded. handleEvent produces into it on the stream's IO context, and the init loop
     * consumes with a blocking take().
     */
    private val answerQueue = LinkedBlockingQueue<SpeechSegment>()

    /**
     * The init call counts as round 1, so the first real question is round 2. The stat check needs
     * roundCount > 1.
     */
    private var roundCount: Int = 0

    private var uploadStarted = false

    /**
     * The waiting time is lastEventTime minus this value. For example, a round starting at 1000
     * whose last chunk arrived at 3400 reports 2400.
     */
    private var waitStartTime: Long = 0

    private var lastEventTime = 0L

    private var questionLength = 0

    /**
     * Invoked once on the next foreground event, then cleared.
     */
    private var pendingForegroundAction: (() -> Unit)? = null

    private val foregroundListener = object : AppState.Listener {
        override fun onBackground() {}

        override fun onForeground() {
            Timber.tag(tag)
            Timber.d("onForeground: ${getRecordStatus()} $pendingForegroundAction")
            // A recording left LISTENING when the app returns is moved to SENDING, but only when
            // no deferred action is waiting.
            if (getRecordStatus() == RecordStatus.LISTENING && pendingForegroundAction == null) {
                setStatus(RecordStatus.SENDING)
                return
            }
            pendingForegroundAction?.invoke()
            pendingForegroundAction = null
        }
    }

    init {
        // With no file and no pending question, this round only creates the conversation if
        // needed, bumps roundCount to 1 and sets START_SPEAKING.
        uploadSpeechFile(null)

        launchSafe {
            while (true) {
                // Blocks until handleEvent queues a segment.
                val segment = answerQueue.take()
                withContext(Dispatchers.Main) {
                    val manager = getPlayer()
                    val player = manager.player
                    // Starting playback is skipped while the player is playing, or after
                    // stopSpeaking marked the manager finished. streamAnswer clears that flag for
                    // each new round.
                    if (player.isPlaying || manager.isFinished) {
                        Timber.tag("PlayerManagerV2")
                        Timber.d("play: already playing or completed")
                    } else if (manager.focusHelper.request(manager.focusListener)) {
                        if (!manager.volumeTipShown) {
                            val audioManager = appContext().getSystemService("audio") as AudioManager
                            // Music volume as a whole percentage. For example, 4 of 15 gives 26.6,
                            // which truncates to 26 and is below 30, so the tip shows once per
                            // manager.
                            val percent = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
                                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100).toInt()
                            if (percent < 30) {
                                toast("The volume is too low, please turn it up.")
                                manager.volumeTipShown = true
                            }
                        }
                        try {
                            player.volume = 1.0f
                            player.play()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
                setState { copy(subtitle = segment.text) }
                // Keeps this subtitle for the segment's duration. A duration of 1.25 waits 1250 ms
                // before the next segment.
                delay((segment.duration * 1000).roundToLong())
            }
        }

        // Removed again in onCleared.
        AppStateTracker.instance.listeners.add(foregroundListener)
    }

    fun getPlayer(): AudioPlayerManager {
        return audioPlayer
    }

    fun getRecordStatus(): RecordStatus {
        return currentState.status
    }

    override fun onCleared() {
        pendingForegroundAction = null
        // Teardown unregisters the listener, cancels the upload, releases the player, stops
        // recording and cancels the round.
        AppStateTracker.instance.listeners.remove(foregroundListener)
        uploadCall?.cancel()
        getPlayer().release()
        AudioRecordManager.stopRecord(true)
        speechJob?.cancel()
        speechJob = null
        launchSafe {
            uiState.clear()
        }
    }

    @Throws(ApiException::class)
    fun handleEvent(event: String, data: String) {
        Timber.tag("VoiceViewModel")
        Timber.d("event = $event\ndata = $data")
        when {
            event.contains(EVENT_STATUS) -> {
                val status = NetworkJsonHolder.json.decodeFromString<VoiceEvent.Status>(data)
                // A non-200 status throws out of the read loop in streamAnswer, which ends that
                // round's stream.
                if (status.code != 200L) {
                    throw ApiException(status.message).apply { responseCode = status.code.toInt(); responseMsg = status.message }
                }
                resultCode = status.code.toInt()
            }

            event.contains(EVENT_STREAM_EXT) -> {
                val stream = NetworkJsonHolder.json.decodeFromString<VoiceEvent.StreamExt>(data)
                // Reported only on the first stream_ext of a round after the init round.
                if (!waitingReported && roundCount > 1) {
                    waitingReported = true
                    answerLength = answerBuffer.length
                    val agentType = agent.type
                    EventTracker.logEvent(
                        STAT_VOICE_WAITING_TIME,
                        mapOf(
                            "msg_id" to stream.msgId.toString(),
                            "question_length" to questionLength.toString(),
                            "waiting_time" to (lastEventTime - waitStartTime).toString(),
                            "answer_length" to answerLength.toString(),
                            "conv_id" to conversationId.toString(),
                            "agent" to when (agentType) {
                                "scholarship" -> "scholarship"
                                "counselor" -> "counselor"
                                "answer-ai" -> "tutor"
                                else -> "unknown"
                            }
                        )
                    )
                }
            }

            event.contains(EVENT_TEXT_INFO) -> {
                val text = NetworkJsonHolder.json.decodeFromString<VoiceEvent.TextInfo>(data)
                textScore = text.duration
            }

            event.contains(EVENT_SPEECH2) -> {
                val speech = NetworkJsonHolder.json.decodeFromString<VoiceEvent.SpeechResult>(data)
                questionLength = speech.text.length
                // The recognized question is stored for the recorder and added to the chat as the
                // user's own message.
                AudioRecordManager.recognizedText = speech.text
                val message = ChatListMessage(
                    content = speech.text,
                    isMine = true,
                    question = speech.text,
                )
                ChatManagerV2.addMessage(agent.id, message, false)
            }

            else -> {
                // Only the first choice is used. A chunk with no content still queues an empty
                // segment.
                val stream = NetworkJsonHolder.json.decodeFromString<ChatStreamResponse>(data)
                val choice = stream.choices.firstOrNull()
                val content = choice?.message?.content ?: ""
                answerBuffer.append(content)
                val converted = content
                    .replace('\n', ' ')
                answerQueue.offer(SpeechSegment(converted, textScore))
                lastEventTime = TimeProvider.now()
            }
        }
    }

    /**
     * force stops the player even when it reports not playing. Either way the manager is marked
     * finished, so queued segments no longer start playback, and the recording file is deleted.
     */
    fun stopSpeaking(force: Boolean) {
        val manager = getPlayer()
        val player = manager.player
        try {
            if (player.isPlaying || force) {
                player.stop()
                manager.playState.value = PlayState.STOPPED
            }
            manager.isFinished = true
            FileUtils.delete(AudioRecordManager.recordPath)
            manager.focusHelper.abandon()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        // Drops unshown subtitles and ends the running round, so a later uploadSpeechFile can
        // start a new one.
        answerQueue.clear()
        if (speechJob != null && speechJob?.isCancelled == false) {
            speechJob?.cancel()
        }
        setState { copy(subtitle = "") }
    }

    fun setStatus(status: RecordStatus) {
        setState { copy(status = status) }
    }

    fun uploadSpeechFile(filePath: String?) {
        // A tap during an active round does nothing.
        if (speechJob?.isActive == true) return
        speechJob = launchJob(doOnStart = {
            setStatus(RecordStatus.SENDING)
        }) {
            waitStartTime = TimeProvider.now()
            // Per-round fields are reset here, before any network call, so the stats and buffer
            // cover this round only.
            roundCount++
            waitingReported = false
            uploadStarted = false
            isStreaming.set(false)
            answerBuffer.setLength(0)
            setState { copy(subtitle = "") }
            if (conversationId == 0L) {
                // The conversation is created lazily on IO, the first time a round runs without
                // one.
                conversationId = withContext(Dispatchers.IO) {
                    ConversationRepository.createConversation(
                        CreateConversationRequest(false, agentId = agent.id.toInt()),
                    ).id
                }
            }
            uploadSpeech(filePath)
        }
    }

    private suspend fun uploadSpeech(filePath: String?) {
        withContext(Dispatchers.IO) {
            // Marked only when a recording path was given.
            uploadStarted = filePath != null
        }
        streamAnswer(filePath)
    }

    /** The page's one-off events: a failed round. */
    val eventFlow = MutableSharedFlow<VoiceUiEvent>(extraBufferCapacity = 8)

    /** The text the next round asks, when the turn was not recorded (e.g. a text sent again). */
    private var pendingQuestion: String? = null

    fun currentStatus(): RecordStatus = getRecordStatus()

    /** The turn's new step; the answer is being spoken exactly while responding. */
    fun updateStatus(status: RecordStatus) = setState { copy(status = status, isSpeaking = status == RecordStatus.RESPONDING) }

    /**
     * Emits only when the selected part of the state actually changes.
     */
    fun <T> selectFlow(selector: (VoiceUiState) -> T): Flow<T> = state.map(selector).distinctUntilChanged()

    /** The speech started or ended; once it ended the page listens for the next turn. */
    fun setPlaying(playing: Boolean) = setState {
        if (playing) copy(isSpeaking = true) else copy(isSpeaking = false, isStopRecording = false, status = RecordStatus.START_SPEAKING)
    }

    fun updateUser(user: UserEntity) = setState { copy(isVip = user.isVip) }

    /** Sends the turn: [text] when the page has it, else the turn's recording (its speech is recognized on the server). */
    fun sendVoiceText(text: String) {
        // Blank text falls back to the recording. If the recording path is also empty, both inputs
        // are null and streamAnswer just returns to START_SPEAKING.
        pendingQuestion = text.ifBlank { null }
        uploadSpeechFile(if (pendingQuestion == null) AudioRecordManager.recordPath.ifEmpty { null } else null)
    }

    /**
     * Asks the round (the recording at [filePath], or the pending text) and hands the answer's stream events to
     * [handleEvent]; the whole answer is then spoken. With nothing to ask the page listens again.
     */
    private suspend fun streamAnswer(filePath: String?) {
        val question = pendingQuestion
        // The pending text is consumed by exactly one round.
        pendingQuestion = null
        if (filePath == null && question == null) {
            setStatus(RecordStatus.START_SPEAKING)
            return
        }
        // Lets this round's segments start playback again after an earlier stopSpeaking.
        getPlayer().isFinished = false
        // When the round asks from a recording, text is sent as an empty string.
        val fields = mapOf("convId" to "$conversationId", "agent" to agent.type, "text" to question.orEmpty())
            .mapValues { it.value.toRequestBody("text/plain".toMediaType()) }
        // A path whose file does not exist sends no file part; the request still goes out with the
        // text field.
        val file = filePath?.let { File(it) }?.takeIf { it.exists() }
            ?.let { MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("audio/mpeg".toMediaType())) }
        val call = ChatApiClient.service.voiceChat(QuavaRoRepository.getAuthorizationHeader(), fields, file)
        uploadCall = call
        val answer = withContext(Dispatchers.IO) {
            // Blocking call, kept on the IO dispatcher.
            val response = call.execute()
            // A missing body fails the round with the HTTP code attached.
            val body = response.body() ?: throw ApiException(response.message()).apply { responseCode = response.code() }
            var event = ""
            body.byteStream().bufferedReader().forEachLine { line ->
                // A round cancelled while sending (the page's tap) reads on no further.
                ensureActive()
                when {
                    // An event: line names the next data: line. The name is reset after each data
                    // line, so a data line with no event is treated as a chat chunk.
                    line.startsWith("event:") -> event = line.substringAfter("event:").trim()
                    line.startsWith("data:") -> handleEvent(event, line.substringAfter("data:").trim()).also { event = "" }
                }
            }
            // Read only after the whole stream is consumed, so it holds the complete answer.
            answerBuffer.toString()
        }
        // A blank answer skips text-to-speech and goes straight back to listening.
        if (answer.isBlank()) return setStatus(RecordStatus.START_SPEAKING)
        val speech = withContext(Dispatchers.IO) {
            val bytes = QuavaRoRepository.api.textToSpeech(QuavaRoRepository.getAuthorizationHeader(), TTSBody(answer)).execute().body()?.bytes()
            // The speech bytes are written to a timestamped mp3 in the cache directory. A null
            // body leaves speech null, and nothing is loaded.
            bytes?.let { File(AudioRecorderManager.ttsCacheDir, "voice_${TimeProvider.now()}.mp3").apply { parentFile?.mkdirs(); writeBytes(it) } }
        }
        // The player is loaded on the main thread.
        speech?.let { withContext(Dispatchers.Main) { getPlayer().load(it.absolutePath) } }
    }
}
