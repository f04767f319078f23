/*
 * Drives the Ask chat request directly. AskAiSuspendLambda is built with a scene, the signed-in
 * user's token and one question, then invoked on the main scope. Its two callbacks collect the
 * streamed text and the message id. The test waits for both the finished flag and an id, then
 * checks the joined text and the server's single stored message.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.network.model.SceneFrom
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AskStreamTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    /** The Ask chat's request (AskAiSuspendLambda, as SendMessageCoroutine runs it): the answer streams back chunk by chunk. */
    @Test
    fun questionStreamsTheServersAnswer() {
        val answer = StringBuilder()
        var done = false
        var msgId: Long? = null
        // The first callback appends each chunk whose ok flag is set and sets done on the chunk
        // marked finished. The second callback overwrites msgId with each non-null id, so the last
        // one given is kept.
        AskAiSuspendLambda(
            0, 0, 0L, 0L, SceneFrom("answer-ai"), null, UserManager.getToken(), listOf(Message(content = "What is 2+3?")),
            { ok, text, finished, _ -> if (ok) answer.append(text.orEmpty()); if (finished) done = true },
            { id, _, _, _ -> if (id != null) msgId = id },
            false, true, false, false
        )(MainScope())
        TestUser.idleUntil { done && msgId != null }

        assertTrue(answer.toString(), answer.contains("Stand-in answer") && answer.contains("5"))
        // The server kept the question and its answer under the id the stream ends with.
        val stored = StandInBackend.server.store.users.values.flatMap { u -> u.conversations.values.flatMap { it.messages } }.single()
        assertEquals(msgId, stored.get("id").asLong)
        assertEquals("What is 2+3?", stored.get("message").asString)
    }
}
