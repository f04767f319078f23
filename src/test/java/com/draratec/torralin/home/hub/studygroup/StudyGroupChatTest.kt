package com.draratec.torralin.home.hub.studygroup

import com.draratec.torralin.AppDriver.press
import android.view.View
import com.aleyn.router.LRouter
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.testing.FakePage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.repository.MathOrcRepository
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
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
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun aMessageAndAQuestionToTheAiAreSentFromTheChatScreen() {
        val store = StandInBackend.server.store
        var groupId = ""
        MainScope().launch { groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        LRouter.build("/quavaro/StudyGroupChat").withString("extra_group_id", groupId).navigation(app)
        val screen = Robolectric.buildActivity(StudyGroupChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().resume().get()
        val page = FakePage(screen.binding.chatView).load()
        val input = screen.binding.bottomView.binding
        fun texts() = store.groups[groupId]!!.messages.map { it.getAsJsonObject("textElem")?.get("content")?.asString ?: it.getAsJsonObject("atTextElem")?.get("text")?.asString }

        // Nothing to send: the send button stays hidden until the input holds something.
        assertEquals(View.GONE, input.sendCl.visibility)
        input.edit.setText("hello")
        assertEquals(View.VISIBLE, input.sendCl.visibility)
        press(input.sendCl)
        TestUser.idleUntil { page.answer(); "hello" in texts() }
        assertEquals(listOf("hello"), texts())
        assertEquals("", input.edit.text.toString())

        press(input.clAt)
        input.edit.append("what is 2+3")
        press(input.sendCl)
        TestUser.idleUntil { page.answer(); page.scripts.any { "Stand-in answer: 2+3 = 5" in it } }
        assertEquals("what is 2+3", texts()[1])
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
