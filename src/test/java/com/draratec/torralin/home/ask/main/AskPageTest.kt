package com.draratec.torralin.home.ask.main

import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.common.network.interceptor.DailyLimitDialog
import com.draratec.torralin.home.hub.subjects.SelectSubjectActivity
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The Ask page as the user meets it: the input bar under the chat, in a host activity (the Ask tab's place). */
@RunWith(RobolectricTestRunner::class)
class AskPageTest {
    private lateinit var fragment: AskFragment
    private lateinit var page: FakePage

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = AskFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        page = FakePage(fragment.binding.chatListView).load()
        // The page's welcome is written out first; the input bar waits for it.
        TestUser.idleUntil { page.answer(); fragment.messagesLoaded }
    }

    private fun send(text: String) {
        val input = fragment.binding.inputView.binding
        input.edit.setText(text)
        // Past the send button's debounce (the clock starts near 0 under the test).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        input.sendCl.performClick()
    }

    @Test
    fun typedQuestionIsSentAndItsStreamedAnswerShown() {
        send("What is 2+3?")
        val answered = { page.answer(); fragment.viewModel.messages.any { it.content.orEmpty().contains("Stand-in answer") } }
        TestUser.idleUntil { answered() && fragment.viewModel.sendState.value != AskViewModel.SendState.SENDING }

        val reply = fragment.viewModel.messages.last()
        assertTrue(fragment.viewModel.messages.joinToString { it.content.orEmpty() + "/" + it.isMine }, reply.content.orEmpty().contains("Stand-in answer") && reply.content.orEmpty().contains("5"))
        // The page was handed the question and the streamed answer.
        assertTrue(page.scripts.joinToString("\n"), page.scripts.any { it.startsWith("window.addMessage") || it.startsWith("window.addMessages") })
        assertEquals("", fragment.binding.inputView.binding.edit.text.toString())
    }

    /** The server answers a free user's question with the daily-limit code (1069): the daily-limit dialog shows, no answer. */
    @Test
    fun dailyLimitAnswerShowsTheDailyLimitDialog() {
        StandInBackend.server.answerNext("/api/v1/chatbot/gpt3dot5", 1069)
        send("What is 2+3?")
        val shown = { fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<DailyLimitDialog>() }
        TestUser.idleUntil { page.answer(); shown().isNotEmpty() && fragment.viewModel.sendState.value == AskViewModel.SendState.IDLE }

        assertEquals(true, shown().singleOrNull()?.dialog?.isShowing)
        assertTrue(fragment.viewModel.messages.none { it.content.orEmpty().contains("Stand-in answer") })
    }

    @Test
    fun studyCardSubjectOptionOpensThePickerAndShowsThePickedSubject() {
        // The page's study card: its subject option tapped (message 2).
        page.post(19, mapOf("index" to 2, "option" to mapOf("text" to "Learning subjects", "value" to "")))
        val host = shadowOf(fragment.requireActivity())
        val opened = host.nextStartedActivityForResult
        assertEquals(SelectSubjectActivity::class.java.name, opened.intent.component?.className)
        assertEquals(2, opened.intent.getIntExtra("index", -1))
        // The picker answers with mathematics (2); the card's option shows it.
        host.receiveResult(opened.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("subjectId", 2).putExtra("index", 2))
        page.answer()
        assertTrue(page.scripts.joinToString("\n"), page.scripts.any { it.startsWith("window.updateMessageOptions(2,") && it.contains("Install mathematics") })
    }
}
