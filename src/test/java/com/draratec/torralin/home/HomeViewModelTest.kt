/*
 * Drives the home screen's invite and study-group flows end to end under Robolectric, against a
 * StandInBackend that JUnit starts anew for each test through the field initialiser. The first
 * test runs two reward syncs through InviteManager. It checks that HomeViewModel's rewardEvent
 * only gets a value once the server's invite list has grown between them. The second test creates
 * a group as one user and captures the share intent the group's edit screen sends. It then signs
 * in as a second user, resolves the shared link through the package manager and follows the
 * screens it opens until the group's chat shows and the server lists that user as a member.
 */
package com.draratec.torralin.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.draratec.torralin.AppDriver
import com.draratec.torralin.home.account.invite.DeeplinkActivity
import android.view.View
import com.aleyn.router.LRouter
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val server = StandInBackend.start()

    /**
     * Turns InviteManager's callback-based sync into a blocking step. The callback only flips a
     * local flag, and TestUser.idleUntil waits until it is set, so callers can read rewardEvent
     * right after.
     */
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
        // The expected pair follows from the single invite added on the server between the two
        // syncs.
        assertEquals(1L to 10L, viewModel.rewardEvent.value)
    }

    @Test
    fun aGroupsInviteLinkFromItsEditScreenJoinsASecondUserToItsChat() {
        server.store.abTests["study_group_whitelist"] = 2L            // the server lets its users into study groups
        TestUser.signIn()
        var groupId = ""
        // createGroup2 suspends, so it runs in a MainScope coroutine, and the next line waits
        // until the coroutine has stored the group's id.
        MainScope().launch { groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        // The shadow application is kept as app to read the activities started from here on, and
        // POST_NOTIFICATIONS is granted before any screen opens.
        val app = shadowOf(RuntimeEnvironment.getApplication()).apply { grantPermissions(Manifest.permission.POST_NOTIFICATIONS) }
        // The group's edit screen: its invite row shares the group's link (the shared text's last line).
        LRouter.build("/quavaro/StudyGroupEdit").withString("extra_group_id", groupId).navigation(RuntimeEnvironment.getApplication())
        // The router only asks the system to start the edit screen, so the test builds that
        // activity itself from the intent Robolectric recorded.
        val edit = Robolectric.buildActivity(StudyGroupEditActivity::class.java, app.nextStartedActivity).setup().resume().get()
        val rows = edit.binding.rvContent
        // The list has no real window, so each pass measures and lays it out at 1080 by 4000
        // pixels until the first row's holder exists; before layout
        // findViewHolderForAdapterPosition has nothing to return.
        TestUser.idleUntil { rows.measure(1080, 4000); rows.layout(0, 0, 1080, 4000); rows.findViewHolderForAdapterPosition(0) != null }
        AppDriver.press(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_content)!!, thenIdle = true)
        var shared: Intent? = null
        // Several activities may be started, so each pass keeps the newest started intent, or the
        // previous one when none is new, until a share with ACTION_SEND turns up.
        TestUser.idleUntil { shared = app.nextStartedActivity ?: shared; shared?.action == Intent.ACTION_SEND }
        val link = shared!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast('\n')

        TestUser.signIn("classmate@example.com")
        val me = TestUser.onServer("classmate@example.com")
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]  // a returning user: the link's screens open, not the welcome steps
        // The system hands the https link to the activity whose filter takes it; the link goes to the home screen, which joins.
        ShadowChoreographer.setPaused(true)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving with the BROWSABLE category checks that the manifest's intent filter really
        // takes the link, rather than trusting a class name.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)?.activityInfo?.name
        assertEquals(DeeplinkActivity::class.java.name, target)
        var screen = AppDriver.launch(view.setClassName(RuntimeEnvironment.getApplication(), target!!))
        // The deep-link screen may land on the chat itself or start another activity, and the wait
        // stops at whichever comes first before AppDriver.follow is given the screen.
        TestUser.idleUntil { screen is StudyGroupChatActivity || app.peekNextStartedActivity() != null }
        screen = AppDriver.follow(screen)
        assertEquals(StudyGroupChatActivity::class.java.name, screen.javaClass.name)
        assertEquals(groupId, screen.intent.getStringExtra("extra_group_id"))
        assertTrue(me.id in server.store.groups[groupId]!!.members)
        // ConfigManager is reached statically, so its config value is reset to null before the
        // test ends.
        ConfigManager.configLiveData.value = null
    }
}
