/*
 * Feeds Mp3Recorder a fake microphone through Robolectric's ShadowAudioRecord and checks its voice
 * detection. Leading silence writes nothing, loud frames are encoded into the MP3 file, and the
 * silence after them ends the recording loop without outside help. The encoder, MP3 buffer and
 * output stream are set on the recorder by hand before startRecordingCoroutine runs on the IO
 * dispatcher. A listener collects the state values reported on exit.
 */
package com.draratec.torralin.common.audio.record

import com.naman14.androidlame.AndroidLame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class RecorderTest {
    @Test
    fun speechThenSilenceEndsTheRecordingWithTheSpokenFramesWritten() {
        var loud = false
        // Each read fills the requested slice with 8000 while loud is set and with 0 otherwise,
        // and the 10 ms sleep paces reads like a live source.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                audioData.fill(if (loud) 8000 else 0, offsetInShorts, offsetInShorts + sizeInShorts)
                Thread.sleep(10)
                return sizeInShorts
            }
        })
        val app = RuntimeEnvironment.getApplication()
        val recorder = Mp3Recorder(app)
        val file = File(app.cacheDir, "turn.mp3")
        recorder.encoder = AndroidLame()
        // The MP3 buffer is twice the PCM frame size, and all three fields must be set before the
        // loop starts.
        recorder.mp3Buffer = ByteArray(recorder.minBufferSize * 2)
        recorder.outputStream = FileOutputStream(file)
        val levels = mutableListOf<Int>()
        recorder.listener = object : RecordListener {
            override fun onStateEntered(state: Int) {}
            override fun onStateExited(state: Int) { levels += state }
            override fun onStateChanged(state: Int) {}
        }
        // Timeline: 300 ms of silence, 300 ms of loud input, then silence until the loop ends by
        // itself, which the 5 s timeout bounds so a recorder that never stops fails the test
        // instead of hanging.
        runBlocking(Dispatchers.IO) {
            val loop = launch { startRecordingCoroutine(recorder, ShortArray(recorder.minBufferSize), 1) }
            delay(300)
            assertEquals(0L, file.length()) // silence before speech is not kept
            loud = true
            delay(300)
            loud = false
            withTimeout(5000) { loop.join() }
        }
        assertTrue(recorder.stopped.get())
        assertTrue(file.length() > 0)
        // At least one state reported on exit must be above 5.
        assertTrue(levels.any { it > 5 })
    }
}
