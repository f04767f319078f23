/*
 * Runs the voice conversation screen against a scripted microphone and media player. setUp signs
 * in and grants RECORD_AUDIO. It installs an AudioRecord source that returns loud samples for half
 * a second after its first read and zeros after that, plus a player whose media lasts a minute.
 * The first test opens the screen by route for a saved chat, follows one turn to its spoken
 * answer, then pauses, interrupts and leaves. The second swaps in quiet constant samples and
 * checks that nothing is written or uploaded while listening goes on.
 */
package com.draratec.torralin.home.ask.voice

import android.Manifest
import android.os.Looper
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import java.io.File
import java.time.Duration
import org.junit.Assert.assertFalse
import com.aleyn.router.LRouter
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VoiceConversationTest {
    private val server = StandInBackend.start()

    @Before
    fun setUp() {
        TestUser.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone hears speech for half a second, then silence.
        var speechEnds = 0L
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // The window starts at the first read, not at setUp, and is set only once, so any
                // later recording in the same test reads silence.
                if (speechEnds == 0L) speechEnds = System.currentTimeMillis() + 500
                // Speech is samples of 8000, silence is 0; the 10 ms sleep keeps reads from
                // spinning and lets wall-clock time pass between them.
                audioData.fill(if (System.currentTimeMillis() < speechEnds) 8000 else 0, offsetInShorts, offsetInShorts + sizeInShorts)
                Thread.sleep(10)
                return sizeInShorts
            }
        })
        // MediaInfo(60_000, 0) gives a 60-second duration with no preparation delay, so the answer
        // is still playing when the test checks it.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @Test
    fun aSpokenTurnIsSentAndItsAnswerShownAndSpoken() {
        val app = RuntimeEnvironment.getApplication()
        // Started from a chat, the turn goes on in that chat's conversation.
        val chat = TestUser.saveConversation("What is 2+2?")
        // The router's start is only recorded by Robolectric, so the recorded intent, with its
        // conversationId, is used to build the activity.
        LRouter.build("/quavaro/Voice").withLong("conversationId", chat).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(VoiceConversationActivity::class.java, intent).setup()
        val activity = screen.get()

        // Recording starts on its own; the turn ends after the speech and the answer is spoken.
        TestUser.idleUntil { activity.viewModel.status.value == RecordState.RESPONDING.value }
        TestUser.idleUntil { activity.binding.contentTv.text.contains("Stand-in answer") }
        // The last message of the saved chat is the spoken turn, so a "Speech of " message here
        // shows that the turn went into the existing conversation.
        val asked = TestUser.onServer().conversations.getValue(chat).messages.last()
        assertTrue(asked.toString(), asked.get("message").asString.startsWith("Speech of "))
        assertEquals(RecordState.RESPONDING.value, activity.viewModel.status.value)
        assertEquals("Stand-in answer:", activity.binding.contentTv.text.toString())
        assertTrue(activity.viewModel.voiceManager.isPlaying.get())
        assertTrue(activity.viewModel.sentences.value!!.last().startsWith("Speech of "))

        // The status button pauses the reply; a tap on the screen interrupts it and listening starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.voiceStatusIv.performClick()
        assertFalse(activity.viewModel.voiceManager.player.isPlaying)
        assertTrue(activity.binding.voiceStatusIv.isSelected)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.screen.performClick()
        // A recorder appearing again shows that the tap on the screen started a new recording.
        TestUser.idleUntil { AudioRecorderManager.recorder != null }
        assertEquals(RecordState.START_SPEAKING.value, activity.viewModel.status.value)
        assertFalse(activity.viewModel.voiceManager.isPlaying.get())
        assertFalse(activity.binding.voiceStatusIv.isSelected)

        // Leaving the screen ends the recording.
        screen.pause().stop().destroy()
        assertEquals(null, AudioRecorderManager.recorder)
    }

    /** A turn in which the microphone hears no speech (room noise under the speech level) is not sent: nothing is kept or uploaded, and the screen goes on listening. */
    @Test
    fun aTurnWithNoSpeechIsDropped() {
        var firstRead = 0L
        var lastRead = 0L
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                lastRead = System.currentTimeMillis()
                if (firstRead == 0L) firstRead = lastRead
                // A constant 300 stays below the speech level, so no speech is ever detected.
                audioData.fill(300, offsetInShorts, offsetInShorts + sizeInShorts)
                Thread.sleep(10)
                return sizeInShorts
            }
        })
        LRouter.build("/quavaro/Voice").navigation(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(VoiceConversationActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val activity = screen.get()

        // Longer than the 1.5 s of quiet that ends a spoken turn.
        TestUser.idleUntil { firstRead != 0L && lastRead - firstRead > 2500 }
        assertTrue(lastRead - firstRead > 2500)
        assertEquals(0L, File(AudioRecorderManager.currentPath).length())
        assertEquals(RecordState.START_SPEAKING.value, activity.viewModel.status.value)
        assertTrue(AudioRecorderManager.recorder?.recordJob?.isActive == true)
        assertTrue(server.requestsTo("/api/v1/chatbot/speech").isEmpty())
        screen.pause().stop().destroy()
    }
}
