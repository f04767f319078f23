/*
 * Robolectric tests of the study-group chat screen, opened by its route for a group created
 * through ImChatHelper.createGroup2. The message list is drawn in a web view wrapped by FakePage.
 * Tests read the window.addMessages scripts the screen runs there, and send taps back with post. A
 * second member is set up by groupWithAClassmate and driven through im, which posts JSON straight
 * to the IM routes with that member's token. Outcomes are checked on both sides: the messages in
 * the server's group store and what the screen rendered.
 */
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
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.repository.MathOrcRepository
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import server.routes.ImRoutes
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import org.robolectric.shadows.ShadowToast
import com.draratec.torralin.strings.R
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyGroupChatTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The backend is started before signIn, which talks to it.
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun aMessageAndAQuestionToTheAiAreSentFromTheChatScreen() {
        val store = StandInBackend.server.store
        var groupId = ""
        // groupId stays empty until the coroutine finishes. idleUntil runs the main looper until
        // it is set.
        MainScope().launch { groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        val screen = open(groupId)
        val page = FakePage(screen.binding.chatView).load()
        val input = screen.binding.bottomView.binding
        // Plain messages carry textElem content and mentions carry atTextElem text. Any other
        // message maps to null.
        fun texts() = store.groups[groupId]!!.messages.map { it.getAsJsonObject("textElem")?.get("content")?.asString ?: it.getAsJsonObject("atTextElem")?.get("text")?.asString }

        // Nothing to send: the send button stays hidden until the input holds something.
        assertEquals(View.GONE, input.sendCl.visibility)
        // Input made only of spaces and a newline must also keep the send button hidden.
        input.edit.setText("  \n ")
        assertEquals(View.GONE, input.sendCl.visibility)                   // blank input is nothing too
        input.edit.setText("hello")
        assertEquals(View.VISIBLE, input.sendCl.visibility)
        press(input.sendCl)
        // page.answer() is called on each poll, so the page keeps replying while the send is in
        // flight.
        TestUser.idleUntil { page.answer(); "hello" in texts() }
        assertEquals(listOf("hello"), texts())
        // The input is cleared after a successful send.
        assertEquals("", input.edit.text.toString())

        // The mention button puts the AI mention into the input, so the text typed next goes as a
        // question to the AI.
        press(input.clAt)
        input.edit.append("what is 2+3")
        press(input.sendCl)
        TestUser.idleUntil { page.answer(); page.scripts.any { "Stand-in answer: 2+3 = 5" in it } }
        // Index 1 is the second message, sent after "hello".
        assertEquals("what is 2+3", texts()[1])
    }

    /** Offline, the answer to the student's question to the AI can't be streamed: the chat says the network failed. */
    @Test
    fun aQuestionToTheAiWhoseAnswerCannotBeStreamedOfflineShowsTheNetworkError() {
        var groupId = ""
        MainScope().launch { groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        val screen = open(groupId)
        val page = FakePage(screen.binding.chatView).load()
        // The history is loaded before the network is cut, so only the question's answer stream
        // meets the outage.
        TestUser.idleUntil { page.answer(); screen.viewModel.messageList.value != null }
        // With no active network info, the device reads as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val input = screen.binding.bottomView.binding
        press(input.clAt)
        input.edit.append("what is 2+3")
        press(input.sendCl)
        val error = app.getString(R.string.net_work_error)
        TestUser.idleUntil { page.answer(); ShadowToast.getTextOfLatestToast() == error }
        assertEquals(error, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun twoMessagesOfAMemberArriveInOrderOnTheOpenChatAndTheUsersReplyReachesThem() {
        val groupId = groupWithAClassmate()
        val screen = open(groupId)
        val page = FakePage(screen.binding.chatView).load()
        TestUser.idleUntil { screen.viewModel.messageList.value != null }   // the history is in: the screen listens to the group
        // This token lets im() act as the classmate's own client.
        val token = ImRoutes.token(StandInBackend.server.store, TestUser.onServer("classmate@example.com"))

        // The classmate's IM client sends two messages; they arrive on the open screen in order.
        for (text in listOf("first", "second")) im(token, "/im/msg/send", mapOf("groupID" to groupId, "message" to mapOf("contentType" to 101, "textElem" to mapOf("content" to text))))
        // Each addMessages script holds a JSON array between its first quote and the closing "',".
        // Every content is Base64, and isMine filters out the student's own messages.
        fun shown() = page.answer().scripts.filter { it.startsWith("window.addMessages(") }
            .flatMap { JsonParser.parseString(it.substringAfter("'").substringBefore("',")).asJsonArray }.map { it.asJsonObject }
            .filter { !it.get("isMine").asBoolean }.map { String(Base64.decode(it.get("content").asString, Base64.DEFAULT)) }
        TestUser.idleUntil { shown().size == 2 }
        assertEquals(listOf("first", "second"), shown())

        // The student answers from the screen; the classmate's client gets it after their own two.
        val input = screen.binding.bottomView.binding
        input.edit.setText("hello")
        press(input.sendCl)
        // Syncing from seq 0 returns the classmate's whole event log. Only the message events are
        // kept.
        fun received() = im(token, "/im/sync", mapOf("seq" to 0)).asJsonObject.getAsJsonArray("events").map { it.asJsonObject }
            .filter { it.get("kind").asString == "msg" }.map { it.getAsJsonObject("data").getAsJsonObject("textElem").get("content").asString }
        // Three events means the classmate's two messages plus the student's reply.
        TestUser.idleUntil { received().size == 3 }
        assertEquals(listOf("first", "second", "hello"), received())
    }

    @Test
    fun aMeetingInviteFromAMemberTappedPutsTheUserInItsRoom() {
        val groupId = groupWithAClassmate()
        val screen = open(groupId)
        val page = FakePage(screen.binding.chatView).load()
        TestUser.idleUntil { screen.viewModel.messageList.value != null && screen.viewModel.groupInfo.value != null }
        val token = ImRoutes.token(StandInBackend.server.store, TestUser.onServer("classmate@example.com"))
        // The group's room id is read from the server, so the room the app joins can be compared
        // with it.
        val roomId = StandInBackend.server.store.groups[groupId]!!.roomId

        // The classmate's IM client sends the meeting invite card; the chat shows it (type 15) and the student taps it.
        val invite = mapOf("createTime" to 0, "groupId" to groupId, "roomId" to roomId, "joinedList" to emptyList<Any>())
        // The invite goes as a custom message. Its data is the invite serialized to a JSON string
        // inside the JSON body.
        im(token, "/im/msg/send", mapOf("groupID" to groupId, "message" to mapOf("contentType" to 110,
            "customElem" to mapOf("extension" to "meeting_invite", "data" to Gson().toJson(invite)))))
        fun cards() = page.answer().scripts.filter { it.startsWith("window.addMessages(") }
            .flatMap { JsonParser.parseString(it.substringAfter("'").substringBefore("',")).asJsonArray }.map { it.asJsonObject }
            .filter { it.get("type")?.asInt == 15 }
        TestUser.idleUntil { cards().isNotEmpty() }
        // The tapped card goes back to the screen with its index and message, as the page reports
        // a tap.
        page.post(2, mapOf("index" to 0, "message" to cards().last()))
        TestUser.idleUntil { LiveKitManager.isConnected() }
        assertEquals(roomId, LiveKitManager.room.name)
        // Leaving the room keeps the LiveKit connection from carrying over into later tests.
        LiveKitManager.leaveRoom(true)
    }

    @Test
    fun theCreateGroupCardTappedSharesTheGroupsInviteLink() {
        val groupId = groupWithAClassmate()
        // The card the app posts into a group it creates; the chat shows it (type 16) and the student taps it.
        im(ImRoutes.token(StandInBackend.server.store, TestUser.onServer()), "/im/msg/send", mapOf("groupID" to groupId, "message" to mapOf("contentType" to 110,
            "customElem" to mapOf("extension" to "create_group_invite_card", "data" to Gson().toJson(mapOf("groupId" to groupId))))))
        val screen = open(groupId)
        val page = FakePage(screen.binding.chatView).load()
        fun cards() = page.answer().scripts.filter { it.startsWith("window.addMessages(") }
            .flatMap { JsonParser.parseString(it.substringAfter("'").substringBefore("',")).asJsonArray }.map { it.asJsonObject }
            .filter { it.get("type")?.asInt == 16 }
        TestUser.idleUntil { cards().isNotEmpty() }
        page.post(2, mapOf("index" to 0, "message" to cards().last()))
        var shared: Intent? = null
        // Other starts may come before the share intent. The last non-null intent is kept until
        // one has ACTION_SEND.
        TestUser.idleUntil { shared = shadowOf(app).nextStartedActivity ?: shared; shared?.action == Intent.ACTION_SEND }
        val text = shared!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The student's own group with the invite task open: the reward wording, then the group's short link.
        assertEquals(app.getString(R.string.meeting_share_group_desc_reward), text.substringBefore('\n'))
        assertTrue(text, text.substringAfter('\n').startsWith("https://share.example/"))
        // The same invite text is also put on the clipboard.
        assertEquals(text, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }

    /** A group of the student's that a classmate joined through the invite (the app's join call); the student signed in again. */
    private fun groupWithAClassmate(): String {
        var groupId = ""
        MainScope().launch { groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        // The classmate signs in to join with their own IM id. The student then signs in again, so
        // the screen runs as the group's creator.
        TestUser.signIn("classmate@example.com")
        var joined = false
        // The room id passed to the join is built from the group id.
        MainScope().launch { MathOrcRepository.joinStudyGroup(groupId, "room-$groupId", ImRoutes.imId(TestUser.onServer().id)); joined = true }
        TestUser.idleUntil { joined }
        TestUser.signIn()
        return groupId
    }

    /** Opens the group's chat through its route, as the app does. */
    private fun open(groupId: String): StudyGroupChatActivity {
        LRouter.build("/quavaro/StudyGroupChat").withString("extra_group_id", groupId).navigation(app)
        return Robolectric.buildActivity(StudyGroupChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().resume().get()
    }

    /** A call of a second member's IM client to the stand-in IM server (their token), as the SDK makes it; gives the answer's data. */
    private fun im(token: String, path: String, body: Any): JsonElement {
        // A raw HTTP POST with the member's token header, so the screen's own client session is
        // left untouched.
        val connection = URL(StandInBackend.server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("token", token)
        connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        // Only the response's "data" field is returned to the caller.
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.get("data")
    }
}
