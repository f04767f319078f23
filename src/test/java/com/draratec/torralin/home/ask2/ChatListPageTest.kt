package com.draratec.torralin.home.ask2

import agent.AgentInfo
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.caldazo.base.JsonCodec
import com.draratec.torralin.home.ask.main.dialog.ResendDialog
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The second chat's page for one agent, added to a host activity as its drawer page adds it (its "agent" argument). */
@RunWith(RobolectricTestRunner::class)
class ChatListPageTest {
    private lateinit var fragment: ChatListFragment
    private lateinit var page: FakePage
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = ChatListFragment().apply { arguments = bundleOf("agent" to AgentInfo(type = "answer-ai", id = 1, title = "AI Tutor")) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The page finds the answer's row (the second) by its chat id.
        page = FakePage(fragment.binding.chatListView) { if (it.startsWith("window.getMessageIndex")) "1" else "" }.load()
        TestUser.idleUntil { page.answer(); fragment.hasLoaded }
    }

    @Test
    fun typedQuestionIsAskedAndTheStandInsAnswerShows() {
        val input = fragment.binding.inputView
        input.edit.setText("What is 2+3?")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        input.binding.sendCl.performClick()
        val model = fragment.chatViewModel
        TestUser.idleUntil { page.answer(); model.messages.lastOrNull()?.content.orEmpty().contains("Stand-in answer") && model.sendState.value == SendState.IDLE }

        val answer = model.messages.last()
        assertTrue(model.messages.joinToString { it.content.orEmpty() }, answer.content.orEmpty().contains("2+3 = 5"))
        // The page was handed the question and its answer rows, then the answer's row (found by its id) as it came.
        assertTrue(page.scripts.joinToString("\n"), page.scripts.any { it.startsWith("window.addMessages") })
        assertTrue(page.scripts.joinToString("\n"), page.scripts.any { it.startsWith("window.updateMessage(1,") })
        assertEquals("", input.edit.text.toString())
        // The server keeps the agent's session with the question in it.
        val session = TestUser.onServer().conversations.values.single()
        assertEquals(1L, session.agentId)
        assertEquals("What is 2+3?", session.messages.single().get("message").asString)
    }

    @Test
    fun failedQuestionResentFromItsMarkIsAskedAgainAsTyped() {
        // The server fails the send with a business code that leaves the question failed, its "!" shown (state 2).
        StandInBackend.server.answerNext("/api/v1/chatbot/gpt3dot5", 500)
        val input = fragment.binding.inputView
        input.edit.setText("What is 2+3?")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        input.binding.sendCl.performClick()
        val model = fragment.chatViewModel
        TestUser.idleUntil { page.answer(); page.scripts.any { it.startsWith("window.updateMessage(0,") && it.contains("\"state\":2") } }
        assertEquals(SendState.IDLE, model.sendState.value)

        // The page posts its own copy of the row from the "!": content base64-encoded as the app handed it, state 2.
        val failed = model.messages[0].let { it.copy(content = JsonCodec.encodeBase64(it.content), state = 2) }
        page.post(3, mapOf("index" to 0, "message" to failed))
        // The resend dialog opens (the state is not 4); its resend button asks again.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<ResendDialog>().single()
        dialog.requireView().findViewById<View>(com.draratec.torralin.home.R.id.resend_tv)!!.performClick()
        TestUser.idleUntil { page.answer(); TestUser.onServer().conversations.values.any { it.messages.isNotEmpty() } }

        // The server was asked the question as typed, not its page encoding.
        assertEquals(2, StandInBackend.server.requestsTo("/api/v1/chatbot/gpt3dot5").size)
        assertEquals("What is 2+3?", TestUser.onServer().conversations.values.single().messages.single().get("message").asString)
    }

    @Test
    fun selectedMessagesExportedAsAPictureAreSharedAsAFileTheReceiverMayRead() {
        // The page's select mode with a message picked; the bar's button asks the page for the picture, which it posts.
        page.post(15, mapOf("selectMode" to true))
        page.post(13, mapOf("messages" to listOf(mapOf("msgId" to 1))))
        fragment.shareMessageBottomView.findViewById<View>(com.draratec.torralin.home.R.id.next_tv)!!.performClick()
        assertTrue(page.answer().scripts.contains("window.exportShareImage();"))
        val png = byteArrayOf(-119, 80, 78, 71, 1, 2, 3)
        page.post(14, mapOf("imageData" to "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)))
        shadowOf(Looper.getMainLooper()).idle()

        // The share sheet gets the picture by a content address with a read grant (a file address fails on Android 7+).
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(png, activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }
}
