package com.draratec.torralin.home.ask.agent.list

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import android.os.Looper
import android.view.View
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.R
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgentListTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    private fun load(viewModel: AgentListViewModel, query: suspend () -> Unit): List<AgentListItem> {
        // Clearing items first makes the wait below end only on the value this query sets, not on
        // one left from an earlier load; the second load in the test depends on this.
        viewModel.items.value = null
        viewModel.launchOnLifecycleScope { query() }
        TestUser.idleUntil { viewModel.items.value != null }
        return viewModel.items.value!!
    }

    @Test
    fun agentListOffersTheAgentsAndAGroupCreatedFromIt() {
        val viewModel = AgentListViewModel()
        val first = load(viewModel) { viewModel.queryAgentList() }
        assertEquals(listOf("answer-ai", "scholarship", "counselor", "inbox"), first.filterIsInstance<AgentListItem.ChatItem>().map { it.id })
        // No study group yet: the list ends with the create-group tip.
        assertTrue(first.last() is AgentListItem.CreateGroupTip)

        // The list's create button: a group with the AI, opened at once, then listed under the agents.
        val second = load(viewModel) { viewModel.createStudyGroupCoroutine() }
        val group = second.filterIsInstance<AgentListItem.ChatItem>().last()
        assertEquals(viewModel.selectedGroup.value!!.getGroupId(), group.id)
        assertEquals("student, AI", group.title)
        assertTrue(group.swipe)
        assertEquals("create_group_invite_card", StandInBackend.server.store.groups[group.id]!!.messages.single()
            .getAsJsonObject("customElem").get("extension").asString)
    }

    @Test
    fun pickingAnAgentOpensItsChat() {
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]
        AppSettings.firstUseShowQuavaRoAgent = false   // a returning user: the Ask tab opens on the agent list
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomView.selectedItemId = R.id.menu_ask_ai
        shadowOf(Looper.getMainLooper()).idle()
        val container = home.supportFragmentManager.fragments.filterIsInstance<AskContainerFragment>().single()
        // The container keeps its child fragments under tags: "list" for the agent list here,
        // "container" for the pager looked up after the tap.
        val list = container.childFragmentManager.findFragmentByTag("list") as AgentListFragment
        // Re-read on each check because the adapter fills in after the list loads; it is -1 until
        // the scholarship row is present.
        val position = { list.adapter.items.indexOfFirst { (it as? AgentListItem.ChatItem)?.id == "scholarship" } }
        TestUser.idleUntil { position() >= 0 }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // a frame lays the rows out; past the tap throttle
        list.binding.rvContent.findViewHolderForAdapterPosition(position())!!.itemView.findViewById<View>(R.id.cl_content)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = container.childFragmentManager.findFragmentByTag("container") as AgentPagerFragment
        assertFalse(pager.isDetached)
        assertEquals(1, pager.binding.viewPager.currentItem)
        assertNotNull(pager.currentAskFragment)
    }
}
