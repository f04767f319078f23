/*
 * Fills the signed-in user's server inbox with five messages, one of each type 1 to 5, opens
 * InsiteMessageActivity with an explicit intent, and checks which row layout each type is bound
 * to. message builds the JSON of one inbox entry, using the same value for id and msgId and giving
 * extra as a JSON string or null. row scrolls a position into view first, because a RecyclerView
 * only has holders for the rows it has laid out, and returns that holder's binding so it can be
 * cast to the expected row layout.
 */
package com.draratec.torralin.home.account

import android.content.Intent
import com.draratec.torralin.home.account.message.InsiteMessageActivity
import com.draratec.torralin.home.databinding.ItemInsiteImageMessageBinding
import com.draratec.torralin.home.databinding.ItemInsiteLinkMessageBinding
import com.draratec.torralin.home.databinding.ItemInsiteTextMessageBinding
import com.draratec.torralin.home.databinding.ItemMessageFeedbackBinding
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.gson.JsonObject
import list.adapter.BindingViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The native in-site message screen (nothing of this version opens it), started by intent as its host would. */
@RunWith(RobolectricTestRunner::class)
class InsiteMessageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    @Before
    fun signIn() = TestUser.signIn()

    /**
     * extra carries each type's details: the image size, the link's title and description, or the
     * feedback reply. Gson's addProperty with a null string writes a JSON null.
     */
    private fun message(id: Long, type: Int, text: String, extra: String? = null) = JsonObject().apply {
        addProperty("id", id); addProperty("msgId", id); addProperty("type", type); addProperty("message", text); addProperty("extra", extra)
    }

    @Test
    fun messageListShowsEachKindOfMessageOldestFirst() {
        TestUser.onServer().inbox += listOf(
            message(1, 1, "Welcome aboard"),
            message(2, 2, "${server.url}/pic.png", """{"width":400,"height":200}"""),
            message(3, 3, """Read <a href="https://help.example/start">the guide</a>""", """{"title":"Guide","description":"How to start"}"""),
            message(4, 4, "Answer was wrong", """{"reply":"Fixed, thanks","replyTime":1700000500000}"""),
            message(5, 5, "A new event"))
        val screen = Robolectric.buildActivity(InsiteMessageActivity::class.java, Intent(app, InsiteMessageActivity::class.java)).setup().get()
        val list = screen.binding.recyclerView
        // Scrolls to position i and waits until the holder exists, since
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        fun row(i: Int): Any? {
            list.scrollToPosition(i)
            TestUser.idleUntil { list.findViewHolderForAdapterPosition(i) != null }
            return (list.findViewHolderForAdapterPosition(i) as BindingViewHolder<*>).binding
        }
        // All five messages must be in the adapter before any row is read.
        TestUser.idleUntil { list.adapter!!.itemCount == 5 }
        assertFalse(screen.binding.emptyCl.root.isShown)
        assertFalse(screen.binding.refreshLayout.isRefreshing)

        assertEquals("Welcome aboard", (row(0) as ItemInsiteTextMessageBinding).contentTv.text.toString())
        val image = (row(1) as ItemInsiteImageMessageBinding).imageIv.layoutParams
        // A 400 x 200 extra makes the width twice the height, whatever size the row scales the
        // image to.
        assertEquals(image.width, 2 * image.height)                     // the extra's 400 x 200
        val link = row(2) as ItemInsiteLinkMessageBinding
        // The anchor tag is dropped and its text kept, so the message reads "Read the guide".
        assertEquals("Read the guide", link.contentTv.text.toString())
        assertEquals("Guide", link.linkTitle.text.toString())
        assertEquals("How to start", link.linkDesc.text.toString())
        assertTrue(link.linkCl.isShown)
        val feedback = row(3) as ItemMessageFeedbackBinding
        assertEquals("Answer was wrong", feedback.feedbackTv.text.toString())
        assertEquals("Fixed, thanks", feedback.replyContentTv.text.toString())
        assertTrue(feedback.replyCl.isShown)
        assertEquals("A new event", (row(4) as ItemInsiteTextMessageBinding).contentTv.text.toString())   // a kind without its own view
    }
}
