package com.draratec.torralin.common.livekit

import com.draratec.torralin.common.network.model.JoinStudyGroupResult
import com.draratec.torralin.common.repository.MathOrcRepository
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
    fun joiningTheGroupsRoomPutsTheUserInItAndTheMicButtonTogglesTheMic() {
        var joined: Boolean? = null
        lateinit var room: JoinStudyGroupResult
        MainScope().launch {
            room = MathOrcRepository.createStudyGroup("g-voice", "Voice group")
            joined = LiveKitManager.connectRoom(room.url, room.roomToken, room)
        }
        TestUser.idleUntil { joined != null && LiveKitManager.connected.value == true }
        assertTrue(joined!!)
        assertTrue(LiveKitManager.isConnected())
        assertEquals("g-voice", LiveKitManager.getGroupId())
        assertEquals(room.room.id, LiveKitManager.room.name)
        // The room keeps the app in the foreground while the user is in it.
        val app = RuntimeEnvironment.getApplication()
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The chat's mic button: each press turns the microphone the other way.
        for (on in listOf(true, false)) {
            MainScope().launch { LiveKitManager.setMicrophoneEnabled(LiveKitManager.micEnabled.value != true) }
            TestUser.idleUntil { LiveKitManager.micEnabled.value == on }
            assertEquals(on, LiveKitManager.room.localParticipant.isMicrophoneEnabled())
        }

        LiveKitManager.leaveRoom(true)
        assertFalse(LiveKitManager.isConnected())
        assertEquals("", LiveKitManager.getGroupId())
    }
}
