/*
 * Drives HistoryItemViewModel through a HistoryListView bridge against StandInBackend. Each load
 * clears the view model's conversations, posts a type 1 message with index 1 through
 * HistoryListViewInterface, and waits until the view's loadHistoryItems callback fills them again.
 * The test checks that the type 2 list starts empty. It then loads one saved question as type 0,
 * hands that list to deleteHistoryByType, and checks that the type 2 list then holds exactly that
 * question.
 */
package com.draratec.torralin.home.ask.history

import com.caldazo.history.HistoryListView
import com.caldazo.history.HistoryListViewInterface
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HistoryListTest {
    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    private fun ask(question: String) = TestUser.saveConversation(question)

    /** The history page asks for a page through its bridge (type 1), as the histories page does on load. */
    private fun loadThroughPage(viewModel: HistoryItemViewModel, type: Int): List<String> {
        // Cleared first so the wait below ends only on the value this load sets, not on one left
        // by an earlier call.
        viewModel.conversations.value = null
        val view = HistoryListView(RuntimeEnvironment.getApplication(), null)
        view.onLoadHistoryItemImpl = { viewModel.loadHistoryItems(type, it) }
        HistoryListViewInterface(view).postMessage("""{"type":1,"data":{"index":1}}""")
        TestUser.idleUntil { viewModel.conversations.value != null }
        return viewModel.conversations.value!!.map { it.content.orEmpty() }
    }

    @Test
    fun aBookmarkedConversationShowsInTheBookmarkList() {
        val viewModel = HistoryItemViewModel()
        assertEquals(emptyList<String>(), loadThroughPage(viewModel, 2))
        ask("What is 6 * 7?")
        loadThroughPage(viewModel, 0)
        runBlocking { viewModel.deleteHistoryByType(viewModel.conversations.value!!) }
        assertEquals(listOf("What is 6 * 7?"), loadThroughPage(viewModel, 2))
    }
}
