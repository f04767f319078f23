/*
 * Opens FeedbackActivity with an explicit intent and checks its list against feedback sent to the
 * StandInBackend server beforehand through the repository's API. send posts each feedback in a
 * blocking call, so the server holds it before the screen loads. The paging test sends 25 entries,
 * expects a first page of 20 and, after a scroll to the end, all 25 with the newest first.
 */
package com.draratec.torralin.home.account

import android.content.Intent
import com.draratec.torralin.AppDriver
import com.draratec.torralin.common.network.model.FeedbackBody
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.account.feedback.list.FeedbackActivity
import com.draratec.torralin.home.databinding.ItemFeedbackBinding
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The native feedback list of another version (nothing here opens it), started by intent as its host would. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    @Before
    fun signIn() = TestUser.signIn()

    /**
     * runBlocking waits for each call to return, so the sends reach the server one after another
     * and "Feedback 24" is the last one sent.
     */
    private fun send(content: String) = runBlocking {   // as the report screen sends a feedback
        QuavaRoRepository.api.getDeleteFlashCard(QuavaRoRepository.getAuthorizationHeader(), FeedbackBody(content, 1, emptyList(), null))
    }

    private fun open() = AppDriver.start(Intent(app, FeedbackActivity::class.java)) as FeedbackActivity

    @Test
    fun listShowsTheUsersSentFeedback() {
        send("The graph is upside down")
        val screen = open()
        val rows = screen.binding.feedbackList.binding.recyclerView
        // The list fills after its request, so the test waits for the single row.
        TestUser.idleUntil { rows.childCount == 1 }
        assertEquals("The graph is upside down", ItemFeedbackBinding.bind(rows.getChildAt(0)).feedbackTv.text.toString())
        assertFalse(screen.binding.emptyView.isShown)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // 25 entries make one full page of 20 plus a second page of 5.
        repeat(25) { send("Feedback $it") }
        val screen = open()
        val list = screen.binding.feedbackList
        // Waits for both the 20 items and a stopped refresh before scrolling.
        TestUser.idleUntil { list.adapter.itemCount == 20 && !list.binding.refreshLayout.isRefreshing }
        assertEquals(20, list.adapter.itemCount)   // the first page

        list.binding.recyclerView.scrollBy(0, 100_000)   // the user scrolls to the end
        TestUser.idleUntil { list.adapter.itemCount == 25 }
        assertEquals((24 downTo 0).map { "Feedback $it" }, list.adapter.currentList.map { it.content })   // newest first, each once
        // Once the 5-item second page has come in, the list reports nothing more to load.
        assertFalse(list.canLoadMore)
    }
}
