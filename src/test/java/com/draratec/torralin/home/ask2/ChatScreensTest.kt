package com.draratec.torralin.home.ask2

import agent.AgentInfo
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.draratec.torralin.AppDriver
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.repository.ChatRepository
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.ask.main.history.ChatHistoryViewModel
import com.draratec.torralin.home.ask2.components.UnlockGpt5Dialog
import com.draratec.torralin.home.ask2.history.AgentHistoryActivity
import com.draratec.torralin.home.ask2.history.fragment.ChatHistoryDialogV2
import com.draratec.torralin.home.ask2.history.fragment.ChatHistoryFragmentV2
import com.draratec.torralin.testing.ComposeTexts
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The second chat's other screens in their hosts: its drawer page, its agent tabs and its history dialog. */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    private fun host(): AppCompatActivity =
        AppDriver.start(android.content.Intent(RuntimeEnvironment.getApplication(), AppCompatActivity::class.java)) as AppCompatActivity

    /** The drawer page in its host, once it shows the server's first agent (its chat page's web page played by [FakePage]). */
    private fun drawerPage(): Pair<ChatFragment, FakePage> {
        val activity = host()
        val fragment = ChatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        TestUser.idleUntil { fragment.chatListFragment?.view != null }
        val page = FakePage(fragment.chatListFragment!!.binding.chatListView).load()
        ComposeTexts.waitFor { page.answer(); "AI Tutor" in ComposeTexts.texts(fragment.binding.chatHeader) }
        return fragment to page
    }

    /** The drawer page loads the server's agents and shows the first; its header's history opens that agent's history. */
    @Test
    fun drawerPageShowsTheServersFirstAgentAndOpensItsHistory() {
        val (fragment, _) = drawerPage()
        val activity = fragment.requireActivity()
        val header = fragment.binding.chatHeader
        assertTrue(ComposeTexts.texts(header).toString(), "AI Tutor" in ComposeTexts.texts(header))
        assertEquals(1L, fragment.chatListFragment!!.agent.id)

        ComposeTexts.click(header, "History")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AgentHistoryActivity::class.java.name, opened.component?.className)
        assertEquals(1L, opened.getParcelableExtra<AgentInfo>("extra_data")?.id)
    }

    /** The server answers a question with the advanced model's limit (1024): the drawer page shows the GPT-5 offer. */
    @Test
    fun advancedModelLimitShowsTheGpt5Offer() {
        val (fragment, page) = drawerPage()
        StandInBackend.server.answerNext("/api/v1/chatbot/gpt3dot5", 1024)
        val input = fragment.chatListFragment!!.binding.inputView
        input.edit.setText("What is 2+3?")
        AppDriver.press(input.binding.sendCl)
        val offers = { fragment.childFragmentManager.fragments.filterIsInstance<UnlockGpt5Dialog>() }
        TestUser.idleUntil { page.answer(); offers().isNotEmpty() }
        assertEquals(1, offers().size)
    }

    /** A parent page with a place for its child pages, as the drawer page is for the tabs. */
    class ParentPage : Fragment() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) =
            android.widget.FrameLayout(requireContext()).apply { id = PLACE }

        companion object { val PLACE = View.generateViewId() }
    }

    /** The tabs of the server's agents: the initial agent's page shows first, and a swipe to another tab selects it. */
    @Test
    fun agentTabsShowTheInitialAgentAndFollowASwipe() {
        val agents = runBlocking { ChatRepository.fetchAgents().data.chats }
        val activity = host()
        val parent = ParentPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        val pager = ChatPagerFragment().apply { arguments = bundleOf("key_tab_agent_list" to agents.toTypedArray(), "key_initial_agent_id" to 2L) }
        parent.childFragmentManager.beginTransaction().add(ParentPage.PLACE, pager).commitNow()
        AppDriver.settle()

        val chats = parent.viewModel<ChatViewModel>().value
        assertEquals(agents.size, pager.binding.tabLayout.tabCount)
        assertEquals(1, pager.binding.viewPager.currentItem)
        assertEquals(2L, chats.selectedChat?.id)
        pager.binding.viewPager.currentItem = 2
        AppDriver.settle()
        assertEquals(3L, chats.selectedChat?.id)
        assertTrue(pager.childFragmentManager.fragments.filterIsInstance<ChatListFragment>().any { it.agent.id == 3L })
    }

    /** The history dialog shows a past conversation of an agent (from the server); its close closes it. */
    @Test
    fun historyDialogShowsThePastConversation() {
        val id = runBlocking {
            val session = ChatRepository.createSession(CreateConversationBody(false, agentId = 1)).id
            QuavaRoRepository.api.postConversationMessage(QuavaRoRepository.getAuthorizationHeader(), ConversationMessageBody(session, "What is 6*7?", 0, "42", 0))
            session
        }
        val activity = host()
        val dialog = ChatHistoryDialogV2().apply {
            arguments = bundleOf("agent" to AgentInfo(type = "answer-ai", id = 1, title = "AI Tutor"), "conversionId" to id)
        }
        dialog.show(activity.supportFragmentManager, "history")
        AppDriver.settle()
        val page = dialog.childFragmentManager.fragments.filterIsInstance<ChatHistoryFragmentV2>().single()
        val web = FakePage(page.binding.chatListView).load()
        TestUser.idleUntil { web.answer(); page.chatViewModel.messages.any { it.content == "42" } }
        assertEquals(listOf("What is 6*7?", "42"), page.chatViewModel.messages.map { it.content })

        AppDriver.press(dialog.binding.ivClose)
        AppDriver.settle()
        assertFalse(dialog.isAdded)
        assertEquals(true, ViewModelProvider(activity)[ChatHistoryViewModel::class.java].refreshList.value)
    }
}
