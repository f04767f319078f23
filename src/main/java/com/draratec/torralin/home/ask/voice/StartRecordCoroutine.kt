package com.draratec.torralin.home.ask.voice

import app.AppContext
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import com.draratec.torralin.common.audio.record.Mp3Recorder
import com.draratec.torralin.common.audio.record.startRecordingCoroutine
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.kts.requestPermission
import com.naman14.androidlame.AndroidLame
import k8.a_2
import kotlinx.coroutines.Dispatchers
import logging.AppLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

public suspend fun VoiceConversationActivity.startRecordCoroutine() {
    if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
        requestPermission("android.permission.RECORD_AUDIO", null)
            .let {
                if (!it) return
            }
    }
    if (PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
        AudioRecorderManager.recordPath =
            AudioRecorderManager.recordDir + "/" + System.currentTimeMillis() + ".mp3"
        // Stop and release any recorder that is still around
        val oldRecorder = AudioRecorderManager.recorder
        if (oldRecorder != null) {
            oldRecorder.stop()
            AudioRecorderManager.recorder?.release()
            AudioRecorderManager.recorder = null
        }
        val recorder = Mp3Recorder(AppContext.get())
        recorder.path = AudioRecorderManager.recordPath
        recorder.recordStatusListener = this
        synchronized(recorder) {
            val threadId = Thread.currentThread().id
            AppLogger.tag("Mp3Recorder-countdown")
            AppLogger.d("start threadId=$threadId start")
            val job = recorder.recordJob
            if (job != null && job.isActive) {
                AppLogger.tag("Mp3Recorder-countdown")
                AppLogger.d("start has start")
            } else {
                recorder.countdownSeconds = 60
                recorder.stopFlag.set(false)
                recorder.cancelFlag.set(false)
                val bufferSize = recorder.bufferSize
                val buffer = ShortArray(bufferSize)
                recorder.mp3Buffer = ByteArray((bufferSize * 2 * 1.25).toInt())
                recorder.recordResult = null
                val stream: FileOutputStream = try {
                    recorder.outputStream?.close()
                    FileOutputStream(File(recorder.path ?: ""))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    return@synchronized
                }
                recorder.outputStream = stream
                // MP3 encoder settings: 128 kbps, 44.1 kHz, mono
                val lameConfig = a_2()
                lameConfig.b = 128000
                lameConfig.a = 44100
                lameConfig.c = 1
                recorder.androidLame = AndroidLame(lameConfig)
                recorder.recordJob?.cancel()
                recorder.recordJob = launchOnAppScope(Dispatchers.IO) {
                    recorder.startRecordingCoroutine(buffer, threadId)
                }
            }
        }
        AudioRecorderManager.recorder = recorder
    }
}
