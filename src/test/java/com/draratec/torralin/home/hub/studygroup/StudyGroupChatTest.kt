package com.draratec.torralin.home.hub.studygroup

import app.api.ApiError
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.entity.AIStream
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.repository.MathOrcRepository
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyGroupChatTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun theAiAskedInTheGroupStreamsItsAnswer() {
        val shown = mutableListOf<Pair<String, Boolean>>()
        val stream = AIStream(MainScope(), object : AIStream.StreamListener {
            override suspend fun requestStream(streamId: String, message: MessageWrap, isResume: Boolean) {
                message.getCustomAIStreamMsg()?.let { shown += it.text.orEmpty() to it.isDone }
            }

            override fun onError(message: MessageWrap, error: ApiError, responseCode: Int) {}
        })
        val announced = object : OnAdvanceMsgListener {
            override fun onRecvOnlineOnlyMessage(msg: Message) = stream.handleAIStreamMessage(MessageWrap(msg))
        }
        ImChatHelper.lazyMessageHub.value.listeners += announced
        var groupId = ""
        MainScope().launch {
            groupId = ImChatHelper.createGroup2("Group").getGroupId()
            val question = MessageWrap(ImChatHelper.buildAtAiMessage("what is 2+3", null))
            ImChatHelper.sendAtAiMessage(groupId, true, "", false, false, "0", "", null, question)
        }
        TestUser.idleUntil { shown.lastOrNull()?.second == true }
        ImChatHelper.lazyMessageHub.value.listeners -= announced

        assertEquals("Stand-in answer: 2+3 = 5", shown.last().first)
        assertTrue(StandInBackend.server.requestsTo("/api/v1/chatbot/stream").isNotEmpty())
        // The finished answer stays in the group's history, from the AI.
        TestUser.idleUntil { StandInBackend.server.store.groups[groupId]!!.messages.size == 2 }
        assertEquals("QuavaRo", StandInBackend.server.store.groups[groupId]!!.messages.last().get("sendID").asString)
    }

    @Test
    fun twoMessagesStayInOrderAndAMemberWhoJoinsReceivesThem() {
        var groupId = ""
        MainScope().launch {
            groupId = ImChatHelper.createGroup2("Group").getGroupId()
            for (text in listOf("first", "second")) ImChatHelper.sendMessage(ImChatHelper.buildTextMessage(text), true, groupId)
        }
        TestUser.idleUntil { StandInBackend.server.store.groups[groupId]?.messages?.size == 2 }
        val sender = StandInBackend.server.store.groups[groupId]!!.messages.first().get("sendID").asString

        // A classmate joins through the invite (the app's join call) and the IM hands them the group's messages.
        TestUser.signIn("classmate@example.com")
        var received: List<MessageWrap>? = null
        MainScope().launch {
            MathOrcRepository.joinStudyGroup(groupId, "room-$groupId", sender)
            received = ImChatHelper.getHistoryMessages(groupId, "", 20)
        }
        TestUser.idleUntil { received != null }
        assertEquals(listOf("first", "second"), received!!.map { it.data.textElem.content })
        assertTrue(received!!.all { it.data.sendID == sender })
    }
}
