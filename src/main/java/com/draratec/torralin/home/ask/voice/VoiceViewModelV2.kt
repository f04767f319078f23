package com.draratec.torralin.home.ask.voice

import android.media.AudioManager
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.draratec.torralin.common.audio.player.AudioPlayerManager
import com.draratec.torralin.common.audio.player.PlayState
import com.draratec.torralin.common.audio.record.AudioRecordManager
import com.draratec.torralin.common.audio.record.RecordStatus
import com.draratec.torralin.common.base.BaseKmpViewModel
import com.draratec.torralin.common.base.currentState
import com.draratec.torralin.common.kts.toast
import com.draratec.torralin.common.network.NetworkJsonHolder
import com.draratec.torralin.common.network.api.ApiException
import com.draratec.torralin.common.network.api.CreateConversationRequest
import com.draratec.torralin.common.network.model.ChatStreamResponse
import com.draratec.torralin.common.repository.ConversationRepository
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.stat.appContext
import com.draratec.torralin.home.ask2.ChatManagerV2
import com.caldazo.chatview.entity.ChatListMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import okhttp3.ResponseBody
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToLong

class VoiceViewModelV2(
    private val agent: nb.c_2,
    private var conversationId: Long,
) : BaseKmpViewModel<VoiceUiState, Int>(VoiceUiState()) {

    companion object {
        private const val STAT_VOICE_WAITING_TIME = "voice_waiting_time"

        private const val EVENT_STATUS = "status"
        private const val EVENT_SPEECH2 = "speech_result2"
        private const val EVENT_STREAM_EXT = "stream_ext"
        private const val EVENT_TEXT_INFO = "text_info"
    }

    val uiState: SnapshotStateList<Int> = SnapshotStateList()

    private val answerBuffer = StringBuffer()
    private val isStreaming = AtomicBoolean(false)

    private val audioPlayer by lazy {
        AudioPlayerManager()
    }

    private var speechJob: Job? = null

    private var uploadCall: retrofit2.g0_2<ResponseBody>? = null

    private var answerLength = 0

    private var waitingReported = false
    private var resultCode: Int = 0

    private var textScore = 0.0

    private val answerQueue = LinkedBlockingQueue<SpeechSegment>()

    private var roundCount: Int = 0

    private var uploadStarted = false

    private var waitStartTime: Long = 0

    private var lastEventTime = 0L

    private var questionLength = 0

    private var pendingForegroundAction: (() -> Unit)? = null

    private val foregroundListener = object : com.blankj.utilcode.util.g_2.b_2() {
        override fun a() {
            er.a_2.n(tag)
            er.a_2.b("onForeground: ${getRecordStatus()} $pendingForegroundAction")
            // While listening with nothing deferred, coming back to the foreground moves straight
            // to SENDING. Any deferred action is skipped here and kept for a later return.
            if (getRecordStatus() == RecordStatus.LISTENING && pendingForegroundAction == null) {
                setStatus(RecordStatus.SENDING)
                return
            }
            // A deferred action runs at most once, because it is cleared right after it is
            // invoked.
            pendingForegroundAction?.invoke()
            pendingForegroundAction = null
        }
    }

    init {
        // The first round starts with no file. It still creates the conversation when the id is 0.
        uploadSpeechFile(null)

        launchSafe {
            while (true) {
                // take() blocks until a segment arrives, so this loop waits for queued answers for
                // as long as its scope lives.
                val segment = answerQueue.take()
                withContext(Dispatchers.Main) {
                    val manager = getPlayer()
                    val player = manager.player
                    // Once stopSpeaking has set isFinished, later segments only update the
                    // subtitle and never restart playback.
                    if (player.isPlaying || manager.isFinished) {
                        er.a_2.n("PlayerManagerV2")
                        er.a_2.b("play: already playing or completed")
                    } else if (manager.focusHelper.request(manager.focusListener)) {
                        if (!manager.volumeTipShown) {
                            val audioManager = appContext().getSystemService("audio") as AudioManager
                            // The percent truncates, for example 4 of 15 gives 26. The tip is
                            // flagged as shown only after it fires, so a loud start leaves it
                            // armed.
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
                setState { it.copy(subtitle = segment.text) }
                // Each segment holds its subtitle for its duration in seconds, for example 1.25
                // becomes a 1250 ms wait.
                delay((segment.duration * 1000).roundToLong())
            }
        }

        com.blankj.utilcode.util.h_2.g.b.add(foregroundListener)
    }

    fun getPlayer(): AudioPlayerManager {
        return audioPlayer
    }

    fun getRecordStatus(): RecordStatus {
        return currentState.status
    }

    override fun onCleared() {
        pendingForegroundAction = null
        // The listener is removed before the player is released, so a later foreground callback
        // cannot touch released state.
        com.blankj.utilcode.util.h_2.g.b.remove(foregroundListener)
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
        er.a_2.n("VoiceViewModel")
        er.a_2.b("event = $event\ndata = $data")
        // Events are matched by substring and the first matching branch wins. Anything unmatched
        // is treated as a chat stream chunk.
        when {
            event.contains(EVENT_STATUS) -> {
                val status = NetworkJsonHolder.json.decodeFromString<VoiceEvent.Status>(data)
                // Any code other than 200 aborts with the server message, so a stored resultCode
                // is always 200.
                if (status.code != 200L) {
                    throw ApiException(status.message, status.code.toInt(), status.message)
                }
                resultCode = status.code.toInt()
            }

            event.contains(EVENT_STREAM_EXT) -> {
                val stream = NetworkJsonHolder.json.decodeFromString<VoiceEvent.StreamExt>(data)
                // The waiting time is reported at most once per round, because the flag is reset
                // in uploadSpeechFile. It is the time from upload start to the latest chunk, for
                // example 1000 to 3500 gives 2500.
                if (!waitingReported && roundCount > 1) {
                    waitingReported = true
                    val agentType = agent.f.toString()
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
                // This duration applies to every segment queued after it until the next text_info
                // arrives.
                textScore = text.duration
            }

            event.contains(EVENT_SPEECH2) -> {
                val speech = NetworkJsonHolder.json.decodeFromString<VoiceEvent.SpeechResult>(data)
                questionLength = speech.text.length
                val message = ChatListMessage(
                    content = speech.text,
                    self = true,
                    reference = speech.text,
                )
                ChatManagerV2.addMessage(agent.f, message, false)
            }

            else -> {
                val stream = NetworkJsonHolder.json.decodeFromString<ChatStreamResponse>(data)
                val choice = stream.choices.firstOrNull()
                // A chunk with no choice still queues an empty segment, which blanks the subtitle
                // for one duration.
                val content = choice?.message?.content ?: ""
                answerBuffer.append(content)
                // Newlines become spaces so the subtitle stays on one line. The answer buffer
                // keeps the raw text.
                val converted = content
                    .replace('\n', ' ')
                answerQueue.offer(SpeechSegment(converted, textScore))
                lastEventTime = ub.f_2.a()
            }
        }
    }

    fun stopSpeaking(force: Boolean) {
        val manager = getPlayer()
        val player = manager.player
        try {
            if (player.isPlaying || force) {
                player.stop()
                manager.playState.value = PlayState.STOPPED
            }
            manager.isFinished = true
            ga.k_2.c(AudioRecordManager.recordPath)
            manager.focusHelper.abandon()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        // Clearing the queue drops segments not yet shown. A segment already taken still finishes
        // its delay.
        answerQueue.clear()
        if (speechJob != null && speechJob?.isCancelled == false) {
            speechJob?.cancel()
        }
        setState { it.copy(subtitle = "") }
    }

    fun setStatus(status: RecordStatus) {
        setState { it.copy(status = status) }
    }

    fun uploadSpeechFile(filePath: String?) {
        // A call made while a round is active is ignored, along with its file path.
        if (speechJob?.isActive == true) return
        speechJob = launchJob(doOnStart = {
            setStatus(RecordStatus.SENDING)
        }) {
            waitStartTime = ub.f_2.a()
            waitingReported = false
            uploadStarted = false
            isStreaming.set(false)
            answerBuffer.setLength(0)
            setState { it.copy(subtitle = "") }
            // The conversation is created lazily once, and the returned id is reused for later
            // rounds.
            if (conversationId == 0L) {
                conversationId = withContext(Dispatchers.IO) {
                    ConversationRepository.createConversation(
                        CreateConversationRequest(false, agent.f.toInt()),
                    ).id
                }
            }
            uploadSpeech(filePath)
        }
    }

    private suspend fun uploadSpeech(filePath: String?) {
        withContext(Dispatchers.IO) {
            uploadStarted = filePath != null
        }
    }
}
