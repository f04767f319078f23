package com.draratec.torralin.flashcards

import android.app.Activity
import android.util.Base64
import com.aleyn.router.LRouter
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.gson.JsonParser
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

/** The flashcard jobs: the list of sets, studying a set, editing it, the mock test and its result. */
@RunWith(RobolectricTestRunner::class)
class FlashcardJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()
    private val me get() = server.store.users.values.single { it.profile.get("email")?.asString == "student@example.com" }

    @Before
    fun signIn() = TestUser.signIn()

    private fun <A : Activity> open(path: String, cls: Class<A>, build: Navigator.Builder.() -> Unit = {}): A {
        LRouter.build(path).apply(build).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** A set made from a chat answer (the app's own call) shows in the list with its cards; deleting it removes it on the server. */
    @Test
    fun flashCardListShowsTheSetsMadeFromChatAndDeletesOne() {
        val made = runBlocking { QuavaRoRepository.sendMessageWithHistory("Photosynthesis makes sugar. Leaves are green", "chat1", 1L, "user") }
        assertEquals(2, made.cards.size)
        val list = open("/quavaro/FlashCardList", FlashCardListActivity::class.java)
        val page = FakePage(list.binding.cardView).load()
        page.post(4, mapOf("index" to 1))
        val shown = { page.answer().scripts.any { it.startsWith("window.fcardlist.finishRefresh(") } }
        TestUser.idleUntil(shown)
        val script = page.scripts.single { it.startsWith("window.fcardlist.finishRefresh(") }
        // The page gets each set's card terms Base64-encoded.
        val sets = JsonParser.parseString(script.substringAfter("('").substringBefore("',")).asJsonArray
        assertEquals(listOf("Photosynthesis makes sugar", "Leaves are green"),
            sets.single().asJsonObject.getAsJsonArray("items").map { String(Base64.decode(it.asString, Base64.NO_WRAP)) })
        assertFalse(list.binding.clEmpty.isShown)

        val id = me.flashSets.keys.single()
        page.post(1, mapOf("item" to mapOf("id" to id)))
        val deleted = { page.answer().scripts.contains("window.fcardlist.deleteData($id);") }
        TestUser.idleUntil(deleted)
        assertTrue(me.flashSets.isEmpty())
    }

    /** With no set, the list shows its empty state. */
    @Test
    fun flashCardListWithoutSetsShowsTheEmptyState() {
        val list = open("/quavaro/FlashCardList", FlashCardListActivity::class.java)
        val page = FakePage(list.binding.cardView).load()
        page.post(4, mapOf("index" to 1))
        TestUser.idleUntil { page.answer().scripts.any { it.startsWith("window.fcardlist.finishRefresh('[]'") } }
        assertTrue(list.binding.clEmpty.isShown)
    }
}
