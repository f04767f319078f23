package com.draratec.torralin.home

import ad.config.model.AbTestInfo
import ad.config.model.ConfigResponse
import android.Manifest
import android.content.Intent
import android.net.Uri
import com.draratec.torralin.AppDriver
import com.draratec.torralin.home.account.invite.DeeplinkActivity
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.manager.InviteManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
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
        ShadowChoreographer.setPaused(true)
        TestUser.signIn()
        var groupId = ""
        MainScope().launch { groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        TestUser.signIn("classmate@example.com")
        val me = TestUser.onServer("classmate@example.com")
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]  // a returning user: the link's screens open, not the welcome steps
        server.store.abTests["study_group_whitelist"] = 2L
        ConfigManager.configLiveData.value = ConfigResponse(abtest = listOf(AbTestInfo(1, "study_group_whitelist", 2)))
        val app = shadowOf(RuntimeEnvironment.getApplication()).apply { grantPermissions(Manifest.permission.POST_NOTIFICATIONS) }
        // The group's invite link as Play services hands it to the app: the link, its data in the intent.
        val link = "https://invite.example?roomId=room-$groupId&groupId=$groupId&inviter=u1"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(null, link, 0, 0, null, null), intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        var screen = AppDriver.launch(intent)                         // the link goes to the home screen, which joins
        TestUser.idleUntil { screen is StudyGroupChatActivity || app.peekNextStartedActivity() != null }
        screen = AppDriver.follow(screen)
        assertEquals(StudyGroupChatActivity::class.java.name, screen.javaClass.name)
        assertEquals(groupId, screen.intent.getStringExtra("extra_group_id"))
        assertTrue(me.id in server.store.groups[groupId]!!.members)
        ConfigManager.configLiveData.value = null
    }
}
