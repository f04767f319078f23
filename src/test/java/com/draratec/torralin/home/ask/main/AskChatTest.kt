/*
 * Robolectric tests of AskViewModel.sendMessage against StandInBackend, with Chat recording the
 * rows the view model inserts or updates. One test sends a question and waits until the send job
 * is done and the send state has left SENDING. It then checks that the last message holds the
 * streamed answer, is done and reached the chat callback, and that the server's only conversation
 * has the view model's conversationId and the question. The other test sends only spaces and
 * checks that EMPTY_ERROR is raised, with no message kept and no conversation made.
 */
package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AskChatTest {
    /** The chat list as the Ask page's ChatListView would hold it: the rows the send inserts and updates. */
    private class Chat : ChatListCallback {
        val rows = ArrayList<ChatListMessage>()
        override fun onMessageInserted(curMessage: ChatListMessage, nextMessage: ChatListMessage?, isAppend: Boolean, messageId: Int) {
            rows += curMessage
        }
        override fun onMessageUpdated(curMessage: ChatListMessage?, nextMessage: ChatListMessage?, preMessage: ChatListMessage?, id: Int?) {
            listOfNotNull(curMessage, nextMessage, preMessage).forEach { if (it !in rows) rows += it }
        }
        override fun onPositionChanged(state: Int) {}
        override fun onRefresh() {}
        override fun onMessageClicked(message: ChatListMessage?) {}
        override fun onEventReceived(eventId: Int, messageId: Int, eventData: String?, additionalData: Boolean?) {}
    }

    private lateinit var viewModel: AskViewModel

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
        viewModel = AskViewModel()
    }

    @Test
    fun questionIsSentAndTheStreamedAnswerIsShown() {
        val chat = Chat()
        viewModel.sendMessage(ChatListMessage(content = "What is 2+3?", isMine = true), AskAction.SEND, chat, 0)
        // isCompleted != false also holds while sendJob is null, so the wait does not hang when no
        // job was started.
        TestUser.idleUntil { viewModel.sendJob?.isCompleted != false && viewModel.sendState.value != AskViewModel.SendState.SENDING }

        val reply = viewModel.messages.last()
        assertTrue(reply.content, reply.content.orEmpty().contains("Stand-in answer") && reply.content.orEmpty().contains("5"))
        assertTrue(reply.isDone)
        assertTrue(chat.rows.contains(reply))
        // The server keeps the conversation the send opened, with the question in it.
        val conv = StandInBackend.server.store.users.values.flatMap { it.conversations.values }.single()
        assertEquals(viewModel.conversationId, conv.id)
        assertEquals("What is 2+3?", conv.messages.single().get("message").asString)
    }

    @Test
    fun emptyQuestionIsNotSent() {
        viewModel.sendMessage(ChatListMessage(content = "  ", isMine = true), AskAction.SEND, Chat(), 0)
        TestUser.idleUntil { viewModel.errorEvent.value != null }

        assertEquals(AskViewModel.AskErrorType.EMPTY_ERROR, viewModel.errorEvent.value)
        assertTrue(viewModel.messages.isEmpty())
        assertTrue(StandInBackend.server.store.users.values.all { it.conversations.isEmpty() })
    }
}
