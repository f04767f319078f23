package com.draratec.torralin.collection

import android.content.Intent
import com.draratec.torralin.AppDriver
import com.draratec.torralin.collection.detail.CollectionDetailActivity
import com.draratec.torralin.collection.list.CollectionListActivity
import com.draratec.torralin.common.repository.BookmarkRepository
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The collections (bookmarked conversations) of another version: nothing here opens the list, so it is started by intent. */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    private val app = RuntimeEnvironment.getApplication()
    init { StandInBackend.start() }

    @Before
    fun signIn() = TestUser.signIn()

    @Test
    fun listShowsTheBookmarksAndATapOpensTheConversation() {
        val id = TestUser.saveConversation("What is 2+2?")
        // The bookmark call suspends, so runBlocking waits until the server has recorded it before
        // the list is opened; the 1 is passed as it stands.
        runBlocking { BookmarkRepository.addBookmark(arrayListOf(id), 1) }
        val list = AppDriver.start(Intent(app, CollectionListActivity::class.java)).window.decorView
        ComposeScreen.waitFor(list, "What is 2+2?")
        ComposeScreen.press(list, "What is 2+2?")
        // The tap does not start the detail screen itself; it leaves an intent, which is read
        // here, checked for its target class and only then started.
        val opened = AppDriver.nextStarted()!!
        assertEquals(CollectionDetailActivity::class.java.name, opened.component?.className)
        val detail = AppDriver.start(opened).window.decorView
        // Waiting for "answer" makes sure the conversation has loaded; if the check fails, its
        // message prints every text shown on the screen.
        ComposeScreen.waitFor(detail, "answer")
        assertTrue(ComposeScreen.texts(detail).toString(), ComposeScreen.texts(detail).containsAll(listOf("What is 2+2?", "answer")))
    }
}
