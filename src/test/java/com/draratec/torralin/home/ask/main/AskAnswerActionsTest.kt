package com.draratec.torralin.home.ask.main

import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.flashcards.set.FlashCardSetActivity
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.gson.JsonParser
import ocr.OcrMode
import ocr.PhotoOcrResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the Ask page does with an answer: a flash card set made from it, a practice from it, its share. */
@RunWith(RobolectricTestRunner::class)
class AskAnswerActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val email = "answers@example.com"
    private val me get() = StandInBackend.server.store.users.values.single { it.profile.get("email")?.asString == email }
    private lateinit var fragment: AskFragment
    private lateinit var page: FakePage

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn(email)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = AskFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        page = FakePage(fragment.binding.chatListView).load()
        TestUser.idleUntil { page.answer(); fragment.messagesLoaded }
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** The scan tab's flash card mode hands its text to the chat; tapping the card row makes the set, tapping it again opens it. */
    @Test
    fun flashCardRowMakesTheSetOnTheServerAndThenOpensIt() {
        val text = "Cells make energy. Leaves are green"
        fragment.handleOcrResult(PhotoOcrResult(content = text, ocrType = OcrMode.FLASHCARD), false)
        page.answer()
        val index = fragment.viewModel.messages.indexOfFirst { it.type == 9 }
        assertTrue(fragment.viewModel.messages.joinToString { "${it.type}" }, index > 0)

        page.post(2, mapOf("index" to index, "message" to mapOf("type" to 9)))
        TestUser.idleUntil { page.answer(); fragment.viewModel.messages[index].flashcardSetId != null }
        val set = me.flashSets.values.single()
        assertEquals(listOf("Cells make energy", "Leaves are green"), set.getAsJsonArray("cards").map { it.asJsonObject.get("term").asString })
        assertEquals(set.get("id").asInt, fragment.viewModel.messages[index].flashcardSetId)
        // The row now names the set.
        val update = page.scripts.last { it.startsWith("window.updateMessage($index,") }
        val shown = JsonParser.parseString(update.substringAfter("'").substringBefore("'")).asJsonObject.get("content").asString
        assertEquals(set.get("title").asString, String(Base64.decode(shown, Base64.DEFAULT)))

        page.post(2, mapOf("index" to index, "message" to mapOf("type" to 9)))
        val open = shadowOf(app).nextStartedActivity
        assertEquals(FlashCardSetActivity::class.java.name, open?.component?.className)
        assertEquals(set.get("id").asInt, open.getIntExtra("extra_setId", 0))
    }
}
