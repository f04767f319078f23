/*
 * Checks the history page for one agent. Three chats are created on the server through the app's
 * repositories: two for agent 2 and one for agent 3. AgentHistoryActivity is then started with
 * agent 2's info. The test waits for the newest question to appear, then expects the header first,
 * followed by agent 2's questions newest first, with agent 3's chat absent.
 */
package com.draratec.torralin.home.ask2

import agent.AgentInfo
import android.content.Intent
import com.draratec.torralin.AppDriver
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.repository.ChatRepository
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.ask2.history.AgentHistoryActivity
import com.draratec.torralin.testing.ComposeTexts
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An agent's history (second chat), opened by intent with the agent: its past chats from the server, newest first. */
@RunWith(RobolectricTestRunner::class)
class AgentHistoryTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    /** A chat with agent [agentId] as the chat opens one: a session, then the question and answer posted to it. */
    private fun chat(agentId: Int, question: String) = runBlocking {
        // The short pause spaces the sessions' creation apart so consecutive chats do not share a
        // timestamp.
        Thread.sleep(5)
        // Each call makes a new session and posts one question into it with the reply "answer", so
        // every session holds a single question.
        val id = ChatRepository.createSession(CreateConversationBody(false, agentId = agentId)).id
        QuavaRoRepository.api.postConversationMessage(QuavaRoRepository.getAuthorizationHeader(), ConversationMessageBody(id, question, 0, "answer", 0))
    }

    @Test
    fun theAgentsPastChatsAreListed() {
        chat(2, "Which scholarships fit me?")
        chat(2, "When are the deadlines?")
        chat(3, "How do I pick a college?")
        val agent = AgentInfo(type = "scholarship", id = 2, title = "Scholarship Advisor")
        val intent = Intent(RuntimeEnvironment.getApplication(), AgentHistoryActivity::class.java).putExtra("extra_data", agent)
        val activity = AppDriver.start(intent)
        val root = activity.window.decorView
        ComposeTexts.waitFor { ComposeTexts.texts(root).contains("When are the deadlines?") }

        val texts = ComposeTexts.texts(root)
        assertTrue(texts.toString(), texts.first().contains("Scholarship Advisor"))
        // drop(1) removes the header; comparing the exact list also proves that agent 3's question
        // is not shown.
        assertEquals(listOf("When are the deadlines?", "Which scholarships fit me?"), texts.drop(1))
    }
}
