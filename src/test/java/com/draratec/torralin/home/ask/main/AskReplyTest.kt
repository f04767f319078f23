package com.draratec.torralin.home.ask.main

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.home.account.subscribe.free.FreeIntroduce1Activity
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningActivity
import com.draratec.torralin.home.ask.main.dialog.SuperAIRunOutDialog
import com.draratec.torralin.testing.PageScript
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import ocr.OcrMode
import ocr.PhotoOcrResult
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What comes of an answer on the Ask page, the chat's own page run: its regenerate, and a Super AI run out (1047). */
@RunWith(RobolectricTestRunner::class)
class AskReplyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()
    private lateinit var fragment: AskFragment
    private lateinit var script: PageScript

    @Before
    fun setUp() {
        TestUser.signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = AskFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        script = PageScript(fragment.binding.chatListView)
        script.page.load()
        TestUser.idleUntil { script.page.answer(); fragment.messagesLoaded }
    }

    private fun ask(question: String) {
        fragment.binding.inputView.binding.edit.setText(question)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.inputView.binding.sendCl.performClick()
        TestUser.idleUntil { script.page.answer(); fragment.viewModel.sendState.value != AskViewModel.SendState.SENDING }
    }

    /** The answer's Regenerate on the page asks its question again: a second answer to it in the same conversation. */
    @Test
    fun regenerateAsksTheAnswersQuestionAgain() {
        ask("What is 2+3?")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        script.click("Regenerate")
        val asked = { TestUser.onServer().conversations.values.map { c -> c.messages.map { it.get("message").asString } } }
        TestUser.idleUntil { script.page.answer(); asked().flatten().size == 2 }
        assertEquals(listOf(listOf("What is 2+3?", "What is 2+3?")), asked())
    }

    /** A scanned math question's answer offers the deep dive (the scene's prompt row, as the app adds it); the page's Deep dive opens it for that question. */
    @Test
    fun deepDiveOpensTheScannedQuestionsDeepDive() {
        fragment.handleOcrResult(PhotoOcrResult(content = "What is 2+3?", ocrType = OcrMode.MATH), false)
        TestUser.idleUntil { script.page.answer(); fragment.viewModel.sendState.value != AskViewModel.SendState.SENDING }
        val answer = fragment.viewModel.messages.last()
        fragment.showCandidateQuestions(answer, PromptHelper.messagesForScene(answer))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        script.page.answer()
        script.click(app.getString(com.draratec.torralin.strings.R.string.deepl_step_by_step))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AdvanceLearningActivity::class.java.name, started?.component?.className)
        assertEquals("What is 2+3?", started.getStringExtra("question"))
    }

    /** Super AI on, the server answers 1047 (run out): an unpaid user is offered the run-out dialog, whose button opens the free trial. */
    @Test
    fun superAiRunOutOffersTheFreeTrial() {
        fragment.homeViewModel.superAiToggle.value = true   // the home screen's Super AI switch, left on
        server.answerNext("/api/v1/chatbot/gpt3dot5", 1047)
        ask("What is 2+3?")
        val dialog = { fragment.childFragmentManager.fragments.filterIsInstance<SuperAIRunOutDialog>().singleOrNull() }
        TestUser.idleUntil { dialog() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog()!!.binding.btnConfirm.performClick()
        assertEquals(FreeIntroduce1Activity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
