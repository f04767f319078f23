/*
 * Mounts each H5-backed view (history list, chat list, tutor) in an activity and drives it with
 * FakePage, whose post takes a message number and payload. Each test records which Kotlin callback
 * each message number reaches. The history test also reads a value back from the page:
 * getSelectItems runs as a coroutine and page.answer() supplies the reply.
 */
package com.caldazo

import androidx.activity.ComponentActivity
import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.history.HistoryListView
import com.caldazo.history.entity.HistoryEntity
import com.caldazo.tutor.TutorView
import com.draratec.torralin.testing.FakePage
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The native side of the local H5 pages: what each page's postMessage reaches, and what its scripts answer. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class ChatBridgesTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Makes the view the activity's whole content so it is attached to a window before the page
     * loads.
     */
    private fun <V : android.view.View> shown(view: V): V = view.also { activity.setContentView(it) }

    @Test
    fun historiesPageRoutesClicksLongPressesPagesAndSelection() {
        val view = shown(HistoryListView(activity, null))
        val seen = mutableListOf<String>()
        view.onHistoryItemClick = { seen += "click ${it.id}" }
        view.onHistoryItemLongClick = { seen += "long ${it.id}" }
        view.onLoadHistoryItemImpl = { seen += "page $it" }
        view.onHistoryItemCheckChange = { seen += "checked ${it.selectItemIds}" }
        // The block's JSON holds a single entry with id 7, which the read at the end expects back.
        val page = FakePage(view) { """{"type":0,"data":[{"id":7,"content":"YQ==","subjectId":1,"unitId":2,"stageIdx":0}]}""" }.load()

        // On this page, 1 asks for a page by index, 2 is a tap whose isLongTap picks click or long
        // click, and 3 is a checkbox change carrying the selected ids.
        page.post(1, mapOf("index" to 2))
        page.post(2, mapOf("id" to 7, "isLongTap" to false))
        page.post(2, mapOf("id" to 7, "isLongTap" to true))
        page.post(3, mapOf("currentItem" to mapOf("id" to 7), "selectItemIds" to listOf(7)))
        assertEquals(listOf("page 2", "click 7", "long 7", "checked [7]"), seen)

        // The selection is read back from the page.
        val selected = activity.lifecycleScope.async { view.getSelectItems() }
        // getCompleted throws unless the Deferred has finished, so the reply from answer() must
        // complete getSelectItems without more idling. That call needs the
        // ExperimentalCoroutinesApi opt-in above.
        page.answer()
        // The entry's id 7 from the JSON comes back as a Long.
        assertEquals(listOf(7L), selected.getCompleted()?.data?.map(HistoryEntity::id))
    }

    @Test
    fun chatPageHandsOverItsListScrollMetricsAndToasts() {
        val view = shown(ChatListView(activity, null))
        var listed: List<ChatListMessage>? = null
        var toast: String? = null
        view.onQueryMessageList = { listed = it }
        view.onToastEvent = { toast = it }
        val page = FakePage(view).load()

        // Type 5 delivers the message list; the second item, which has no isMine, must still
        // become a message.
        page.post(5, listOf(mapOf("content" to "hi", "isMine" to true), mapOf("content" to "hello")))
        page.post(21, mapOf("toast" to "Copied"))
        // distanceToBottom is scrollHeight − scrollTop − clientHeight, here 500 − 40 − 300 = 160.
        page.post(28, mapOf("scrollTop" to 40, "scrollHeight" to 500, "clientHeight" to 300))

        assertEquals(listOf("hi", "hello"), listed?.map { it.content })
        assertEquals("Copied", toast)
        assertEquals(160, view.distanceToBottom)
    }

    @Test
    fun tutorPageReportsAnsweredOptions() {
        val view = shown(TutorView(activity, null))
        var answered: Int? = null
        view.onCheckBoxStateChange = { answered = it.optionIndex }
        // On the tutor page, type 1 is an option's check change; only optionIndex is asserted.
        FakePage(view).load().post(1, mapOf("optionIndex" to 1, "optionValue" to true, "stepIndex" to 0))
        assertEquals(1, answered)
    }
}
