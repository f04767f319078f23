/*
 * Starts an MP3 voice recording for a RecordListener: it makes sure RECORD_AUDIO is granted, picks
 * a new file in audioCacheDir, stops and releases the recorder registered earlier, then builds a
 * fresh Mp3Recorder, opens its output file and LAME encoder, and launches the capture loop on the
 * IO dispatcher. The new recorder is registered in AudioRecorderManager only after this setup, and
 * the launched job checks that registration when capture ends to decide whether to report the
 * turn. The private properties at the end map the names used here onto the recorder's own fields.
 */
package com.draratec.torralin.home.ask.voice

import appcontext.AppContextHolder as AppContext
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import com.draratec.torralin.common.audio.record.Mp3Recorder
import com.draratec.torralin.common.audio.record.RecordListener
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.audio.record.startRecordingCoroutine
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.kts.requestPermission
import com.naman14.androidlame.AndroidLame
import com.naman14.androidlame.LameBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.AppLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/** Records a voice turn for [this] listener (a voice page): asks for the microphone, then starts the MP3 recorder. */
public suspend fun RecordListener.startRecordCoroutine() {
    // When permission is missing, ask for it; a false answer ends the call without recording.
    if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
        requestPermission("android.permission.RECORD_AUDIO", null)
            .let {
                if (!it) return
            }
    }
    if (PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
        // Each turn gets its own file named by the current millisecond count.
        AudioRecorderManager.currentPath =
            AudioRecorderManager.audioCacheDir + "/" + System.currentTimeMillis() + ".mp3"
        File(AudioRecorderManager.audioCacheDir).mkdirs()
        // Stop and release any recorder that is still around
        val oldRecorder = AudioRecorderManager.recorder
        if (oldRecorder != null) {
            // Stop first, then release through the manager's reference and clear it, so only the
            // new recorder is registered.
            oldRecorder.stop()
            AudioRecorderManager.recorder?.release()
            AudioRecorderManager.recorder = null
        }
        val recorder = Mp3Recorder(AppContext.get())
        recorder.path = AudioRecorderManager.currentPath
        recorder.recordStatusListener = this
        synchronized(recorder) {
            // The caller's thread id is logged and handed to the capture loop.
            val threadId = Thread.currentThread().id
            AppLogger.tag("Mp3Recorder-countdown")
            AppLogger.d("start threadId=$threadId start")
            val job = recorder.recordJob
            if (job != null && job.isActive) {
                AppLogger.tag("Mp3Recorder-countdown")
                AppLogger.d("start has start")
            } else {
                // Resets the per-turn state: the countdown starts at 60 and both flags are
                // cleared.
                recorder.countdownSeconds = 60
                recorder.stopFlag.set(false)
                recorder.cancelFlag.set(false)
                val bufferSize = recorder.bufferSize
                val buffer = ShortArray(bufferSize)
                // Sized from the sample buffer, two bytes per sample plus a quarter extra; for
                // example a bufferSize of 4096 gives 4096 × 2 × 1.25 = 10240 bytes.
                recorder.mp3Buffer = ByteArray((bufferSize * 2 * 1.25).toInt())
                recorder.recordResult = null
                val stream: FileOutputStream = try {
                    // Any earlier stream is closed before a new file stream replaces it.
                    recorder.outputStream?.close()
                    FileOutputStream(File(recorder.path ?: ""))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // Without an output file the lock block ends here, before the encoder and job
                    // are set up.
                    return@synchronized
                }
                recorder.outputStream = stream
                // MP3 encoder settings: 128 kbps, 44.1 kHz, mono
                val lameConfig = LameBuilder()
                lameConfig.outBitrate = 128000
                lameConfig.inSampleRate = 44100
                lameConfig.outChannel = 1
                recorder.androidLame = AndroidLame(lameConfig)
                // A previous job is cancelled so that only one capture loop writes to this
                // recorder.
                recorder.recordJob?.cancel()
                recorder.recordJob = launchOnAppScope(Dispatchers.IO) {
                    startRecordingCoroutine(recorder, buffer, threadId)
                    // A turn with speech in it is sent; one stopped from outside is dropped.
                    if (recorder.isSpeaking && AudioRecorderManager.recorder === recorder) recorder.updateState(true)
                }
            }
        }
        // Registered only now, so the identity check in the job passes until another start
        // replaces this recorder.
        AudioRecorderManager.recorder = recorder
    }
}

// The recorder's fields under the names this launcher gives them.
private var Mp3Recorder.path: String?
    get() = outputPath
    set(value) { outputPath = value }
private var Mp3Recorder.recordStatusListener: RecordListener?
    get() = listener
    set(value) { listener = value }
private var Mp3Recorder.countdownSeconds: Int
    get() = countDownSeconds
    set(value) { countDownSeconds = value }
private val Mp3Recorder.stopFlag get() = stopped
private val Mp3Recorder.cancelFlag get() = paused
/**
 * This minimum buffer size sets both the ShortArray sample buffer and the size of mp3Buffer.
 */
private val Mp3Recorder.bufferSize get() = minBufferSize
private var Mp3Recorder.androidLame: AndroidLame?
    get() = encoder
    set(value) { encoder = value }
/** The recorder keeps no result of its own: a new turn has nothing to clear. */
private var Mp3Recorder.recordResult: Any?
    get() = null
    set(@Suppress("UNUSED_PARAMETER") value) {}
