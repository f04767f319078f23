/*
 * Robolectric tests of HistoryActivity opened through the /quavaro/History route, with the history
 * view of the type 0 HistoryItemFragment driven by a FakePage. open() routes to the screen, posts
 * a type 1 load with index 1, and parses the rows out of the page's latest
 * window.histories.finishRefresh script. Each test then posts page messages (2 for a tap or long
 * tap, 3 for a selection) and checks the screen's views, the dialogs it adds, and the
 * conversations the server user holds. The checked field is read whenever the page is asked for
 * its selected items, so it is set before the selection is posted.
 */
package com.draratec.torralin.home.ask.history

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.aleyn.router.LRouter
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.repository.BookmarkRepository
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.ask.main.history.ChatHistoryDialog
import com.draratec.torralin.home.ask.main.history.ChatHistoryFragment
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.gson.Gson
import java.time.Duration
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

/** The history screen as `/quavaro/History` opens it: the conversations tab over its histories page. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read calls TestUser.onServer() again instead of keeping the value from
     * when the test object was built.
     */
    private val user get() = TestUser.onServer()
    private lateinit var fragment: HistoryItemFragment
    private lateinit var page: FakePage
    /** What the page answers when asked for its checked items. */
    private var checked = emptyList<Map<*, *>>()

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn()
    }

    private fun ask(question: String) = TestUser.saveConversation(question)

    /** Opens the screen and lets its page ask for the first page, as the page does on load; returns the rows it was handed. */
    private fun open(fromMock: Boolean = false): List<Map<*, *>> {
        LRouter.build("/quavaro/History").withInt("tab", 0).withBoolean("fromMock", fromMock).navigation(app)
        // The intent the route started is taken from the shadow application and used to build
        // HistoryActivity, so the screen sees the tab and fromMock extras.
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Only the fragment whose view model has historyType 0 is driven; first() throws if the
        // activity holds none.
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<HistoryItemFragment>().first { it.viewModel.historyType == 0 }
        // The page answers only getSelectItems calls, with type 0 and the current checked list as
        // JSON; every other script gets an empty string.
        page = FakePage(fragment.binding.historyView) { if (it.startsWith("window.histories.getSelectItems")) Gson().toJson(mapOf("type" to 0, "data" to checked)) else "" }.load()
        page.post(1, mapOf("index" to 1))
        // Each call lets the page answer its pending scripts, then returns the newest
        // finishRefresh script or null, so the wait ends once rows have been handed over.
        val refresh = { page.answer(); page.scripts.lastOrNull { it.startsWith("window.histories.finishRefresh('") } }
        TestUser.idleUntil { refresh() != null }
        // The rows are the text between the first (' and the last ', of that script, parsed as a
        // JSON list of maps; for finishRefresh('[{"id":7}]',...) this gives one map whose id is
        // 7.0.
        return Gson().fromJson(refresh()!!.substringAfter("('").substringBeforeLast("',"), List::class.java).map { it as Map<*, *> }
    }

    /**
     * Gson reads numbers in an untyped map as Double, so the id is narrowed back to Long to
     * compare with saved conversation ids; 12.0 gives 12.
     */
    private fun idOf(row: Map<*, *>) = (row["id"] as Double).toLong()

    @Test
    fun anEmptyHistoryShowsTheEmptyState() {
        assertEquals(emptyList<Any>(), open())
        assertEquals(View.VISIBLE, fragment.binding.clEmpty.visibility)
    }

    @Test
    fun aTappedConversationOpensInTheAskChat() {
        ask("What is 2 + 3?")
        val row = open().single()
        assertFalse(fragment.binding.clEmpty.visibility == View.VISIBLE)

        // A type 2 message with isLongTap false is a plain tap; the lookup below expects the
        // screen to have added a ChatHistoryDialog in response.
        page.post(2, row + ("isLongTap" to false))
        val dialog = fragment.childFragmentManager.findFragmentByTag("ChatHistoryDialog") as ChatHistoryDialog
        val chat = dialog.childFragmentManager.fragments.filterIsInstance<ChatHistoryFragment>().single()
        val chatPage = FakePage(chat.binding.chatListView).load()
        TestUser.idleUntil { chatPage.answer(); chat.viewModel.messages.any { it.content == "What is 2 + 3?" } }
        assertEquals(idOf(row), chat.viewModel.subConversationId)

        // A question asked there is saved to that conversation, and no other is made.
        chat.binding.inputView.binding.edit.setText("And 4 + 5?")
        // Idling the main looper for a second moves the clock past the send button's debounce, so
        // the click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chat.binding.inputView.binding.sendCl.performClick()
        // The wait counts messages across all of the user's conversations; the assertion below
        // then checks that both sit in a single conversation.
        TestUser.idleUntil { chatPage.answer(); user.conversations.values.sumOf { it.messages.size } == 2 }
        assertEquals(listOf(listOf("What is 2 + 3?", "And 4 + 5?")), user.conversations.values.map { c -> c.messages.map { it.get("message").asString } })
    }

    @Test
    fun selectedConversationsAreDeleted() {
        val first = ask("What is 2 + 3?")
        ask("Name a prime number")
        val rows = open()
        val row = rows.first { idOf(it) == first }

        // The screen's own refresh of its buttons once the page has rendered (polled every 100 ms) comes before the selection.
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        // A long tap starts selecting the row; the page then reports it checked (whenever the screen asks).
        checked = listOf(row)
        page.post(2, row + ("isLongTap" to true))
        assertTrue(page.scripts.toString(), "window.histories.select($first);" in page.scripts)   // the long-tapped row is checked
        // Message 3 reports the current item and the selected ids; the wait below expects deleteTv
        // to become enabled after it.
        page.post(3, mapOf("currentItem" to row, "selectItemIds" to listOf(first)))
        TestUser.idleUntil { page.answer(); fragment.binding.deleteTv.isEnabled }   // the buttons are set from a coroutine
        assertTrue(fragment.binding.deleteTv.isEnabled)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.deleteTv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the delete click added no DeleteDialog, or more than one.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DeleteDialog>().single()
        // The dialog's own delete_tv confirms the deletion; the page should then be told to remove
        // that row through deleteHistoryItems with its id.
        dialog.requireView().findViewById<View>(com.draratec.torralin.home.R.id.delete_tv)!!.performClick()
        TestUser.idleUntil { page.answer(); page.scripts.contains("window.histories.deleteHistoryItems([$first]);") }

        assertEquals(listOf("Name a prime number"), user.conversations.values.map { it.title })
        assertFalse(fragment.viewModel.selectMode.value!!)
    }

    @Test
    fun inAPickATappedConversationOpensItsMessagesAndTheChosenOneGoesBack() {
        val id = ask("What is 6*7?")
        // With fromMock true, a tap starts SelectMessageActivity for a result rather than the chat
        // dialog, passing the row's id under conversionId.
        val row = open(fromMock = true).single()
        page.post(2, row + ("isLongTap" to false))
        val history = fragment.requireActivity()
        val started = shadowOf(history).nextStartedActivityForResult
        assertEquals(SelectMessageActivity::class.java.name, started.intent.component!!.className)
        assertEquals(id, started.intent.getLongExtra("conversionId", 0))

        // A RESULT_OK carrying mockQuestion should make the history screen finish and pass the
        // same extra back as its own result.
        shadowOf(history).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("mockQuestion", "What is 6*7?"))
        assertTrue(history.isFinishing)
        assertEquals("What is 6*7?", shadowOf(history).resultIntent.getStringExtra("mockQuestion"))
    }
}
