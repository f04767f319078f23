/*
 * Follows a user from a study group's chat into its LiveKit voice room. A group is created through
 * the IM helper, the chat screen is opened by route, and the title bar's start, mic and close
 * buttons are pressed in turn. After each step TestUser.idleUntil waits for LiveKitManager, the
 * room's local participant or the view model to catch up, because joining and toggling finish
 * asynchronously.
 */
package com.draratec.torralin.common.livekit

import android.view.View
import com.aleyn.router.LRouter
import com.draratec.torralin.AppDriver.next
import com.draratec.torralin.AppDriver.press
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.home.R
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceRoomTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun joiningTheGroupsRoomFromItsChatPutsTheUserInItAndTheMicButtonTogglesTheMic() {
        val app = RuntimeEnvironment.getApplication()
        var groupId = ""
        // createGroup2 is launched on the main scope, so groupId stays empty until the main looper
        // runs it; the next line waits for that.
        MainScope().launch { groupId = ImChatHelper.createGroup2("Voice group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        LRouter.build("/quavaro/StudyGroupChat").withString("extra_group_id", groupId).navigation(app)
        val chat = next(StudyGroupChatActivity::class.java)
        TestUser.idleUntil { chat.viewModel.messageList.value != null }   // the group's history is in
        fun title(id: Int) = chat.binding.titleView.findViewById<View>(id)!!

        // The chat's start action joins the group's room (the server's join answer) with the microphone on.
        press(title(R.id.start_meeting_iv))
        // Reads the microphone state from the room's local participant, to compare with the
        // manager's micEnabled value.
        val mic = { LiveKitManager.room.localParticipant.isMicrophoneEnabled() }
        // The connection, the participant's mic and the manager's flag are awaited together, since
        // they may settle at different times.
        TestUser.idleUntil { LiveKitManager.isConnected() && mic() && LiveKitManager.micEnabled.value == true }
        assertTrue(LiveKitManager.isConnected() && mic())
        assertEquals(groupId, LiveKitManager.getGroupId())
        assertEquals(StandInBackend.server.store.groups[groupId]!!.roomId, LiveKitManager.room.name)
        assertEquals(true, chat.viewModel.isJoined.value)
        // The room keeps the app in the foreground while the user is in it.
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The chat's mic button: each press turns the microphone the other way.
        for (on in listOf(false, true)) {
            // The mic starts on after joining, so the first press must turn it off and the second
            // turn it back on.
            press(title(R.id.mic_iv))
            TestUser.idleUntil { LiveKitManager.micEnabled.value == on }
            assertEquals(on, mic())
        }

        // thenIdle lets the close finish before the disconnection is checked.
        press(title(R.id.meeting_close_iv), thenIdle = true)
        assertFalse(LiveKitManager.isConnected())
    }
}
