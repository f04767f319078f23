/*
 * Drives one Mp3Recorder capture on a coroutine: it starts AudioRecord, resets the speech fields,
 * then loops until the recorder is stopped or the scope is cancelled. On each pass that is not
 * paused, it reads a buffer, stores a volume level in sampleCount, marks speech once the level
 * passes 5, and ends the recording after a silence. Encoded frames are written only after speech
 * has begun, and the first written frame starts the recorder's countdown, which ActionRunner case
 * 0 handles when it expires.
 */
package com.draratec.torralin.common.audio.record

import com.draratec.torralin.common.kts.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import logging.AppLogger as Logger
import java.io.IOException
import kotlin.math.abs

/**
 * Recording loop: reads PCM data, tracks the volume, stops after a period of silence
 * and writes the encoded MP3 frames to the output stream.
 */
fun CoroutineScope.startRecordingCoroutine(mp3Recorder: Mp3Recorder, rawData: ShortArray, threadId: Long) {
    // If startRecording() throws, the message is shown as a toast and the function returns before
    // any recorder state is reset.
    try {
        mp3Recorder.audioRecord.startRecording()
    } catch (e: Exception) {
        ToastUtils.showToast(e.message.orEmpty())
        return
    }
    mp3Recorder.isSpeaking = false
    mp3Recorder.lastSendTime = 0L
    mp3Recorder.lastSpeechTime = 0L
    mp3Recorder.sampleCount.set(0)
    mp3Recorder.state = RecordState.START_SPEAKING.value
    while (!mp3Recorder.stopped.get() && this.isActive) {
        if (!mp3Recorder.paused.get()) {
            val readSize = mp3Recorder.audioRecord.read(rawData, 0, mp3Recorder.minBufferSize)
            val bufferSize = mp3Recorder.minBufferSize
            var sum = 0L
            for (index in 0 until bufferSize step 2) {
                sum += abs(rawData[index].toInt())
            }
            // Average amplitude scaled to a 0..100 volume level
            val volume = ((sum / (bufferSize / 8)).toInt().toFloat() / 32767 * 100).toInt()
            mp3Recorder.sampleCount.set(volume)
            if (mp3Recorder.isSpeaking) {
                val listener = mp3Recorder.listener
                if (listener != null) {
                    // Once speech has started, the listener receives the volume on every read,
                    // whether loud or quiet.
                    listener.onStateExited(volume)
                }
            }
            if (!mp3Recorder.isSpeaking && mp3Recorder.sampleCount.get() > 5) {
                mp3Recorder.isSpeaking = true
            }
            // Stop after more than 1.5 s of silence once speech has started
            if (mp3Recorder.isSpeaking) {
                if (mp3Recorder.sampleCount.get() <= 5) {
                    // lastSendTime holds the time of the last loud read. For example, if the last
                    // loud read was at 10,000 ms and later reads stay at 5 or below, the recording
                    // stops on the first read after 11,500 ms.
                    if (mp3Recorder.lastSendTime != 0L && System.currentTimeMillis() - mp3Recorder.lastSendTime > 1500L && !mp3Recorder.paused.get()) {
                        mp3Recorder.stop()
                        return
                    }
                } else {
                    mp3Recorder.lastSendTime = System.currentTimeMillis()
                }
            }
            // A read of zero or less is not encoded, so an AudioRecord error code produces no
            // frame.
            if (readSize > 0) {
                if (mp3Recorder.encoder != null && !mp3Recorder.stopped.get() && this.isActive) {
                    // rawData is passed as both the left and the right channel.
                    val encodedSize = mp3Recorder.encoder!!.encode(rawData, rawData, readSize, mp3Recorder.mp3Buffer)
                    if (encodedSize > 0) {
                        if (mp3Recorder.outputStream != null && mp3Recorder.isSpeaking) {
                            try {
                                // isCountingDown is not reset in this loop, so the countdown
                                // starts only once per recording.
                                if (!mp3Recorder.isCountingDown) {
                                    Logger.tag("Mp3Recorder-countdown")
                                    Logger.log("threadId=$threadId")
                                    mp3Recorder.isCountingDown = true
                                    mp3Recorder.startCountDown()
                                }
                                mp3Recorder.updateState(false)
                                val outputStream = mp3Recorder.outputStream
                                if (outputStream != null) {
                                    outputStream.write(mp3Recorder.mp3Buffer, 0, encodedSize)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
