package com.draratec.torralin.home

import ad.config.model.AbTestInfo
import ad.config.model.ConfigResponse
import androidx.fragment.app.FragmentActivity
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.manager.InviteManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val server = StandInBackend.start()

    private fun sync() {
        var done = false
        InviteManager.syncReward { done = true }
        TestUser.idleUntil { done }
    }

    @Test
    fun onlyAnInviteSyncAfterAnEarlierOneShowsTheNewInvitesAndReward() {
        TestUser.signIn()
        val viewModel = HomeViewModel()
        sync()                                                        // the first sync has nothing to compare with
        assertNull(viewModel.rewardEvent.value)
        TestUser.onServer().invites += 42L             // a friend fills the user's invite code
        sync()
        assertEquals(1L to 10L, viewModel.rewardEvent.value)
    }

    @Test
    fun anInviteLinksGroupIsJoinedAndItsChatOpens() {
        TestUser.signIn()
        var groupId = ""
        MainScope().launch { groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        TestUser.signIn("classmate@example.com")
        val me = server.store.users.values.single { it.profile.get("email")?.asString == "classmate@example.com" }
        ConfigManager.configLiveData.value = ConfigResponse(abtest = listOf(AbTestInfo(1, "study_group_whitelist", 2)))
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // the link's group, room and inviter, as the home screen hands them on
        HomeViewModel().joinMeeting(home, groupId, "room-$groupId", "inviter")
        TestUser.idleUntil { app.peekNextStartedActivity() != null }
        val chat = app.nextStartedActivity
        assertEquals(StudyGroupChatActivity::class.java.name, chat.component!!.className)
        assertEquals(groupId, chat.getStringExtra("extra_group_id"))
        assertTrue(me.id in server.store.groups[groupId]!!.members)
        ConfigManager.configLiveData.value = null
    }
}
