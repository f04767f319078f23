package com.draratec.torralin.common.audio.record

import com.draratec.torralin.home.ask.voice.startRecordCoroutine

/** Hears a voice page's recording under the page's names: the seconds left, the input level, and the turn's step. */
interface AudioRecordListener : RecordListener {
    fun onRemainingSeconds(second: Int)
    fun onAmplitudeChanged(amplitude: Int)
    fun onStatusChanged(status: RecordState)

    override fun onStateEntered(state: Int) = onRemainingSeconds(state)
    override fun onStateExited(state: Int) = onAmplitudeChanged(state)
    override fun onStateChanged(state: Int) = onStatusChanged(RecordState.entries.first { it.value == state })
}

/** The second voice page's recorder: the voice page's MP3 recorder, one turn at a time. */
object AudioRecordManager {
    /** The current turn's recording. */
    val recordPath: String get() = AudioRecorderManager.currentPath

    /** What the current turn's speech was recognized as (the server's speech result; empty until it comes). */
    @Volatile
    var recognizedText: String = ""

    /** Starts recording a turn (asking for the microphone first); [listener] hears how it goes. A turn being recorded goes on, heard by [listener]. */
    suspend fun start(listener: AudioRecordListener) {
        val running = AudioRecorderManager.recorder
        if (running != null && running.recordJob?.isActive == true && !running.stopped.get()) {
            running.listener = listener
            return
        }
        recognizedText = ""
        listener.startRecordCoroutine()
    }

    /** Ends the recording and frees the recorder; the recording stays in its file ([discard]: the turn is not sent). */
    fun stop(discard: Boolean) = AudioRecorderManager.stopRecording(true)

    fun stopRecord(discard: Boolean) = stop(discard)
}
