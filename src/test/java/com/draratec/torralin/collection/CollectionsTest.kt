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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        runBlocking { BookmarkRepository.addBookmark(arrayListOf(id), 1) }
        val list = Robolectric.buildActivity(CollectionListActivity::class.java, Intent(app, CollectionListActivity::class.java)).setup().get().window.decorView
        TestUser.idleUntil { "What is 2+2?" in ComposeScreen.texts(list) }
        println("DEBUG seen=" + StandInBackend.server.seen.map { it.path } + " direct=" + runCatching { runBlocking { BookmarkRepository.fetchItems(1, 50).data.bookmarks?.map { it.content } } })
        ComposeScreen.press(list, "What is 2+2?")
        val detail = AppDriver.next(CollectionDetailActivity::class.java).window.decorView
        TestUser.idleUntil { "answer" in ComposeScreen.texts(detail) }
        assertTrue(ComposeScreen.texts(detail).toString(), ComposeScreen.texts(detail).containsAll(listOf("What is 2+2?", "answer")))
    }
}
