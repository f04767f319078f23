/*
 * Opens the study-group list by its route and waits for the first, empty, load. It then presses
 * the invite button and follows the new group through the list, the store and the chat that opens
 * for it. The stored group must be named "student, AI" and hold exactly one invite-card message.
 * The wait after the press needs both a started chat and a filled list, since either can come
 * first.
 */
package com.draratec.torralin.home.hub.studygroup

import android.os.Looper
import android.widget.TextView
import com.aleyn.router.LRouter
import com.draratec.torralin.home.R
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudyGroupListTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    @Test
    fun aGroupCreatedOnTheListScreenShowsInItsListAndItsChatOpens() {
        LRouter.build("/quavaro/StudyGroupList").navigation(app)
        // nextStartedActivity consumes the intent, so the route's intent can be read only here.
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(StudyGroupListActivity::class.java, intent).setup().resume().get()
        // Runs a second of posted main-looper work so the launch-time loading settles before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The spinner shown from launch stops once the (empty) list is in.
        TestUser.idleUntil { screen.viewModel.items.value != null }
        assertFalse(screen.binding.refreshLayout.isRefreshing)
        screen.binding.btnInvite.performClick()
        // The making ends with its chat opened (the list may fill earlier, on the IM's joined-group event, before the invite card is sent)
        TestUser.idleUntil { shadowOf(app).peekNextStartedActivity() != null && screen.viewModel.items.value.orEmpty().isNotEmpty() }

        val rows = screen.binding.rvContent
        // The rows are measured and laid out by hand on each try, as the RecyclerView gets no
        // layout pass of its own.
        TestUser.idleUntil { rows.measure(1080, 4000); rows.layout(0, 0, 1080, 4000); rows.childCount > 0 }
        assertEquals("student, AI", rows.getChildAt(0).findViewById<TextView>(R.id.tv_title)!!.text.toString())
        val stored = StandInBackend.server.store.groups.values.single()
        assertEquals("student, AI", stored.name)
        assertEquals("create_group_invite_card", stored.messages.single().getAsJsonObject("customElem").get("extension").asString)
        // The new group's chat opens, with the reward for making it.
        val chat = shadowOf(app).nextStartedActivity
        assertEquals("com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity", chat.component?.className)
        // single() also fails if the list holds anything besides the one new group.
        assertEquals(screen.viewModel.items.value!!.single().getGroupId(), chat.getStringExtra("extra_group_id"))
    }
}
