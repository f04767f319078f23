package com.draratec.torralin.home.ask.voice

import android.Manifest
import android.content.Intent
import agent.AgentInfo
import com.draratec.torralin.AppDriver
import com.draratec.torralin.common.audio.record.AudioRecordManager
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import server.Handler
import java.util.concurrent.CountDownLatch

/** The second voice page (VoiceConversationActivityV2), started by intent as its caller would (no route names it). */
@RunWith(RobolectricTestRunner::class)
class VoicePageV2Test {
    private val server = StandInBackend.start()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSpokenTurnIsRecognizedOnTheServerAndItsAnswerShownAndSpoken() {
        val page = startTalking()
        val root = page.window.decorView

        // Recording starts on its own; after the speech the turn goes up, and the answer's speech plays ("tap to interrupt")
        // under its lines.
        ComposeScreen.awaitUntil(20) { "Voice tap to interrupt" in ComposeScreen.texts(root) }
        val asked = TestUser.onServer().conversations.values.flatMap { it.messages }.single()
        assertTrue(asked.toString(), asked.get("message").asString.startsWith("Speech of "))
        assertEquals(asked.get("message").asString, AudioRecordManager.recognizedText)
        val answer = asked.get("reply").asString   // "Stand-in answer: <the question>"
        val shown = ComposeScreen.texts(root)
        assertTrue(shown.toString(), "Voice tap to interrupt" in shown && shown.any { it.trim().length > 3 && answer.contains(it.trim()) })

        // The round button interrupts the answer and the page listens again; closing hands the conversation back.
        ComposeScreen.tap(root, "Tap")
        assertTrue(ComposeScreen.texts(root).toString(), ComposeScreen.texts(root).any { it == "Voice start speaking" || it == "Voice listening" })
        ComposeScreen.tap(root, "Close")
        assertTrue(page.isFinishing)
        val result = shadowOf(page).resultIntent
        assertEquals(TestUser.onServer().conversations.keys.single(), result.getLongExtra("conversationId", 0))
        assertEquals(7L, result.getLongExtra("questionId", 0))
    }

    @Test
    fun aTapWhileTheTurnIsSendingCancelsItAndThePageListensAgain() {
        // The server holds the round's reply until the test lets it go.
        val routes = ReflectionHelpers.getField<MutableMap<String, Handler>>(server, "routes")
        val round = routes.getValue("POST /api/v1/chatbot/voiceChat")
        val release = CountDownLatch(1)
        routes["POST /api/v1/chatbot/voiceChat"] = Handler { call -> release.await(); round.handle(call) }
        try {
            var speaking = true
            val root = startTalking { speaking }.window.decorView
            ComposeScreen.awaitUntil(20) { "Voice tap to cancel" in ComposeScreen.texts(root) && server.requestsTo("/api/v1/chatbot/voiceChat").isNotEmpty() }
            speaking = false
            ComposeScreen.tap(root, "Tap")
            assertTrue(ComposeScreen.texts(root).toString(), ComposeScreen.texts(root).any { it == "Voice start speaking" || it == "Voice listening" })
            // The reply then comes, but the cancelled turn shows and speaks none of it.
            release.countDown()
            val shown = mutableSetOf<String>()
            ComposeScreen.awaitUntil(3) { shown += ComposeScreen.texts(root); false }
            assertTrue(shown.toString(), "Voice tap to interrupt" !in shown && shown.none { "Stand-in answer" in it })
        } finally {
            routes["POST /api/v1/chatbot/voiceChat"] = round
            release.countDown()
        }
    }

    @Test
    fun aSecondTurnsAnswerIsSpokenToItsEndAndThePageListensAgain() {
        // The answer's speech player, kept as it is made.
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        // Every recording hears speech (the page may open two before its first turn).
        val root = startTalking().window.decorView
        // Each answer's speech (its file, as loaded) lasts a second, so it plays to its end with no tap.
        val speeches = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { speech -> speeches += speech; ShadowMediaPlayer.MediaInfo(1000, 0) }
        // The first answer ends and the page listens again; the second turn is asked in the same conversation, and its
        // answer's speech (the second file) is played to its end before the page listens once more.
        var spoken = false
        var seen = ""
        ComposeScreen.awaitUntil(40) {
            val shown = ComposeScreen.texts(root)
            val asked = TestUser.onServer().conversations.values.singleOrNull()?.messages?.size
            seen = "$shown asked=$asked players=${players.map { it.state }} speeches=${speeches.size}"
            spoken = asked == 2 && players.any { it.dataSource == speeches.getOrNull(1) && it.state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED } &&
                shown.any { it == "Voice start speaking" || it == "Voice listening" }
            spoken
        }
        assertTrue(seen, spoken)
    }

    /** Opens the page by intent as its caller would; a recording begun while [speaking] hears speech for its first half second, then silence. */
    private fun startTalking(speaking: () -> Boolean = { true }): VoiceConversationActivityV2 {
        TestUser.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val speechEnds = java.util.WeakHashMap<android.media.AudioRecord, Long>()
        ShadowAudioRecord.setSourceProvider { record ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                    val ends = synchronized(speechEnds) { speechEnds.getOrPut(record) { if (speaking()) System.currentTimeMillis() + 500 else 0L } }
                    audioData.fill(if (System.currentTimeMillis() < ends) 8000 else 0, offsetInShorts, offsetInShorts + sizeInShorts)
                    Thread.sleep(10)
                    return sizeInShorts
                }
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val intent = Intent(app, VoiceConversationActivityV2::class.java).putExtra("agent", AgentInfo("answer-ai")).putExtra("questionId", 7L)
        return AppDriver.start(intent) as VoiceConversationActivityV2
    }
}
