/*
 * Drives voice input on the Ask page from start to finish. AskFragment is added to a plain
 * activity, and its chat page is loaded and answered until the messages load. The input bar's
 * voice icon is then tapped. The test checks that a speech-recognition activity was started for a
 * result, feeds back two recognized phrases, and waits until the last message carries the answer
 * to the first.
 */
package com.draratec.torralin.home.ask.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Voice input from the Ask page's input bar: the system's recognizer hears the question, which is sent as typed. */
@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {
    @Test
    fun theRecognizedQuestionIsSentAndAnswered() {
        StandInBackend.start()
        TestUser.signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AskFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val page = FakePage(fragment.binding.chatListView).load()
        TestUser.idleUntil { page.answer(); fragment.messagesLoaded }

        // Runs the main looper's tasks due within the next second, so work posted during setup has
        // run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.inputView.binding.inputTypeIv.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        // Two results are returned; the assertions below expect the first, "What is 6*7?", to be
        // sent, which is why the answer is looked for by 42.
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("What is 6*7?", "What is 6+7?"))
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, heard)

        TestUser.idleUntil { page.answer(); fragment.viewModel.messages.lastOrNull()?.content.orEmpty().contains("42") }
        val messages = fragment.viewModel.messages
        assertTrue(messages.joinToString { it.content.orEmpty() }, messages.any { it.isMine && it.content.orEmpty().contains("What is 6*7?") })
        assertTrue(messages.last().content.orEmpty().contains("42"))
    }
}
