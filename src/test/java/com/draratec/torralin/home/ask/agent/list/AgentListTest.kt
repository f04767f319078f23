package com.draratec.torralin.home.ask.agent.list

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgentListTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    private fun load(viewModel: AgentListViewModel, query: suspend () -> Unit): List<AgentListItem> {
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
}
