package com.draratec.torralin.home.ask.voice

import androidx.lifecycle.viewModelScope
import com.draratec.torralin.common.audio.record.RecordState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import app.api.ApiError

/**
 * The second voice page: the answer's line being spoken, the turn's step, the input level, whether the answer is being
 * spoken, whether the page asked the recording to stop, whether the page is paused, and whether the user is VIP.
 */
data class VoiceUiState(
    val subtitle: String = "",
    val status: RecordState = RecordState.START_SPEAKING,
    val amplitude: Int = 0,
    val isSpeaking: Boolean = false,
    val isStopRecording: Boolean = false,
    val isPaused: Boolean = false,
    val isVip: Boolean = false,
)

/** What the page hears once: a failed round, with the server's code (0: none to tell). */
sealed class VoiceUiEvent {
    data class Error(val code: Int) : VoiceUiEvent()
}

/** The named events of a voice round's stream. */
object VoiceEvent {
    @Serializable
    data class Status(val code: Long = 200, val message: String = "")

    @Serializable
    data class StreamExt(val msgId: Long = 0)

    @Serializable
    data class TextInfo(val duration: Double = 0.0)

    @Serializable
    data class SpeechResult(val text: String = "")
}

/** A line of the answer and how long (s) it stays on screen. */
data class SpeechSegment(val text: String, val duration: Double)

/** Runs [block] off the main thread; a failure ends it quietly. */
fun VoiceViewModelV2.launchSafe(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }, block = block)

/** Runs a round: [doOnStart] first, then [block]; a failure is told to the page (the server's code, or -1). */
fun VoiceViewModelV2.launchJob(doOnStart: () -> Unit, block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
    doOnStart()
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        eventFlow.emit(VoiceUiEvent.Error((e as? ApiError)?.code ?: -1))
    }
}
