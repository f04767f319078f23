/*
 * Robolectric test that signs in, puts two flashcard sets into the server state and adds
 * GameHubFragment to a bare AppCompatActivity. It waits for the set count to appear, then checks
 * that tapping that text starts the flashcard list screen.
 */
package com.draratec.torralin.gamification

import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.AppDriver
import com.draratec.torralin.gamification.learning.GameHubFragment
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The game hub (GameHubFragment) in a host activity, as a home pager holds it (nothing of the app opens it). */
@RunWith(RobolectricTestRunner::class)
class GameHubTest {
    private val server = StandInBackend.start()

    @Test
    fun theHubShowsTheServersCountsAndItsCardOpensTheFlashcards() {
        TestUser.signIn()
        // Two entries under keys 1 and 2, left as empty objects, so the shown count must be 2
        // whatever the sets hold.
        TestUser.onServer().flashSets.apply { put(1L, JsonObject()); put(2L, JsonObject()) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GameHubFragment()).commitNow()
        val root = host.window.decorView
        // The count comes from the server after the fragment loads, so the test waits for it
        // before asserting.
        ComposeScreen.awaitUntil { "Flashcard sets: 2" in ComposeScreen.texts(root) }
        assertTrue(ComposeScreen.texts(root).containsAll(listOf("Flashcard sets: 2", "AP questions answered: 0")))
        ComposeScreen.tap(root, "Flashcard sets: 2")
        // The class is named by string, and `nextStarted` takes the started intent off the queue.
        assertEquals("com.draratec.torralin.flashcards.list.FlashCardListActivity", AppDriver.nextStarted()?.component?.className)
    }
}
