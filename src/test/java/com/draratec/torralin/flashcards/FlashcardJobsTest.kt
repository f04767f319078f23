package com.draratec.torralin.flashcards

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.fragment.app.DialogFragment
import com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity
import com.draratec.torralin.home.databinding.ItemFlashCardSetCardBinding
import java.time.Duration
import com.aleyn.router.LRouter
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.flashcards.result.FlashCardResultActivity
import com.draratec.torralin.flashcards.set.FlashCardSetViewModel
import com.draratec.torralin.flashcards.set.FlashCardSetActivity
import com.draratec.torralin.flashcards.preview.FlashCardPreviewActivity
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

    /** The list as the user opens it: the home screen's Learning Hub tab, its flash cards card. */
    private fun fromHub(): FlashCardListActivity {
        com.draratec.torralin.splash.welcome.step.SubjectCatalog.selectedGrade = com.draratec.torralin.splash.welcome.step.SubjectCatalog.getSubjects()[8]
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        home.binding.bottomView.selectedItemId = com.draratec.torralin.home.R.id.menu_learning_hub
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val hub = home.supportFragmentManager.fragments.filterIsInstance<HubFragment>().single()
        while (shadowOf(app).nextStartedActivity != null) Unit   // what home itself started
        hub.binding.cardFlashCards.findViewById<View>(com.draratec.torralin.common.R.id.btn_hub)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        controller.pause().stop().destroy()   // home's observers of shared state go with it
        assertEquals(FlashCardListActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(FlashCardListActivity::class.java, intent).setup().get()
    }

    /** A set made from a chat answer (the app's own call) shows in the list with its cards; deleting it removes it on the server. */
    @Test
    fun flashCardListShowsTheSetsMadeFromChatAndDeletesOne() {
        val made = runBlocking { QuavaRoRepository.sendMessageWithHistory("Photosynthesis makes sugar. Leaves are green", "chat1", 1L, "user") }
        assertEquals(2, me.flashSets[made.setId.toLong()]!!.getAsJsonArray("cards").size())
        val list = fromHub()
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

        // A tapped set opens its cards.
        val id = me.flashSets.keys.single()
        page.post(5, mapOf("index" to 0, "item" to sets.single()))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FlashCardSetActivity::class.java.name, opened?.component?.className)
        assertEquals(id.toInt(), opened!!.getIntExtra("extra_setId", 0))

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

    /** Editing a set the user made: a card renamed and another deleted; the server holds both changes. */
    @Test
    fun editingASetRenamesACardAndDeletesOne() {
        runBlocking { QuavaRoRepository.sendMessageWithHistory("Cells divide. Atoms bond. Ice melts", "chat1", 1L, "user") }
        val set = me.flashSets.values.single()
        val id = set.get("id").asLong
        // From the list, a set the user made opens in the editor.
        val list = open("/quavaro/FlashCardList", FlashCardListActivity::class.java)
        FakePage(list.binding.cardView).load().post(2, mapOf("item" to mapOf("id" to id, "editable" to true)))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FlashCardSetEditActivity::class.java.name, intent.component?.className)
        val editor = Robolectric.buildActivity(FlashCardSetEditActivity::class.java, intent).setup().get()
        val rows = editor.binding.recyclerView
        TestUser.idleUntil { rows.adapter!!.itemCount == 4 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        // Row 0 is the title; the first card is renamed as the user types.
        val first = ItemFlashCardSetCardBinding.bind(rows.getChildAt(1))
        first.etTerm.requestFocus()
        first.etTerm.setText("Cells split")
        // The second card's remove button asks first; confirming deletes it on the server.
        ItemFlashCardSetCardBinding.bind(rows.getChildAt(2)).btnRemove.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        dialog.findViewById<View>(com.draratec.torralin.common.R.id.confirm_tv)!!.performClick()
        TestUser.idleUntil { set.getAsJsonArray("cards").size() == 2 }
        // Leaving the editor saves the rename.
        editor.onBackPressedDispatcher.onBackPressed()
        TestUser.idleUntil { editor.isFinishing }
        assertEquals(listOf("Cells split", "Ice melts"), me.flashSets[id]!!.getAsJsonArray("cards").map { it.asJsonObject.get("term").asString })
    }

    private fun decode(text: String) = String(Base64.decode(text, Base64.NO_WRAP))

    /** The cards the set screen handed to its page. */
    private fun cardsOn(page: FakePage) = JsonParser.parseString(page.scripts.last { it.startsWith("window.fcardhistory.fillData(") }
        .substringAfter("('").substringBefore("')")).asJsonArray.map { it.asJsonObject }

    /** Studying a set: its cards go to the page; swiping on, a card's edit opens the editor at that card; close leaves. */
    @Test
    fun studyingASetShowsItsCardsAndEditsOne() {
        runBlocking { QuavaRoRepository.sendMessageWithHistory("Cells divide. Atoms bond", "chat1", 1L, "user") }
        val setId = me.flashSets.keys.single().toInt()
        val screen = open("/quavaro/FlashCardHistory", FlashCardSetActivity::class.java) { withInt("extra_setId", setId); withString("extra_setTitle", "Cells") }
        val page = FakePage(screen.binding.cardView).load()
        TestUser.idleUntil { page.answer().scripts.any { it.startsWith("window.fcardhistory.fillData(") } }
        val cards = cardsOn(page)
        assertEquals(listOf("Cells divide", "Atoms bond"), cards.map { decode(it.getAsJsonObject("front").get("content").asString) })
        page.post(3, mapOf("itemIndex" to 1, "item" to cards[1]))
        page.post(2, mapOf("itemIndex" to 1, "item" to cards[1]))
        val edit = shadowOf(app).nextStartedActivity
        assertEquals(FlashCardSetEditActivity::class.java.name, edit.component?.className)
        assertEquals(setId, edit.getIntExtra("extra_setId", 0))
        assertEquals(cards[1].get("id").asInt, edit.getIntExtra("extra_cardId", 0))
        page.post(4, null)
        assertTrue(screen.isFinishing)
    }

    /** A mock test of a set: answered card by card, the finish dialog submits it, the server scores it and the result screen shows the score. */
    @Test
    fun mockTestScoresTheAnswersAndTheResultShowsTheScore() {
        runBlocking { QuavaRoRepository.sendMessageWithHistory("Cells divide. Atoms bond. Ice melts", "chat1", 1L, "user") }
        val setId = me.flashSets.keys.single().toInt()
        // The list opened to pick a set for a test: the tapped set's mock exercise opens on the set screen.
        val list = open("/quavaro/FlashCardList", FlashCardListActivity::class.java) { withBoolean("extra_mock", true) }
        FakePage(list.binding.cardView).load().post(5, mapOf("index" to 0, "item" to mapOf("id" to setId, "title" to Base64.encodeToString("Cells".toByteArray(), Base64.NO_WRAP))))
        TestUser.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FlashCardSetActivity::class.java.name, intent?.component?.className)
        val screen = Robolectric.buildActivity(FlashCardSetActivity::class.java, intent).setup().get()
        assertEquals(3, screen.viewModel.exerciseResult?.questions?.size)
        val page = FakePage(screen.binding.cardView).load()
        TestUser.idleUntil { page.answer().scripts.any { it.startsWith("window.fcardhistory.fillData(") } }
        // The first two questions answered right, the last one wrong.
        cardsOn(page).forEachIndexed { i, card ->
            val options = card.getAsJsonObject("front").getAsJsonArray("buttons").map { decode(it.asString) }
            val right = options.indexOf(decode(card.getAsJsonObject("back").get("content").asString))
            page.post(5, mapOf("itemIndex" to i, "button" to if (i < 2) right else (right + 1) % options.size))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val finish = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        finish.requireView().findViewById<View>(com.draratec.torralin.home.R.id.confirm_tv)!!.performClick()
        TestUser.idleUntil { screen.isFinishing }
        val resultIntent = shadowOf(app).nextStartedActivity
        assertEquals(FlashCardResultActivity::class.java.name, resultIntent.component?.className)
        val result = Robolectric.buildActivity(FlashCardResultActivity::class.java, resultIntent).setup().get()
        val resultPage = FakePage(result.binding.fcResult).load()
        TestUser.idleUntil { resultPage.answer().scripts.any { it.startsWith("window.fcardresult.fillData(") } }
        val shown = JsonParser.parseString(resultPage.scripts.first { it.startsWith("window.fcardresult.fillData(") }
            .substringAfter("('").substringBefore("')")).asJsonObject
        assertEquals(2, shown.get("correct").asInt)
        assertEquals(3, shown.get("total").asInt)
        assertEquals("67%", decode(shown.get("questionValue").asString))
        // A card of the review list opens in the preview, as a question with its answer.
        resultPage.post(2, mapOf("index" to 0))
        val previewIntent = shadowOf(app).nextStartedActivity
        assertEquals(FlashCardPreviewActivity::class.java.name, previewIntent.component?.className)
        val preview = Robolectric.buildActivity(FlashCardPreviewActivity::class.java, previewIntent).setup().get()
        val previewPage = FakePage(preview.binding.cardView).load()
        TestUser.idleUntil { previewPage.answer().scripts.any { it.startsWith("window.fcardhistory.fillData(") } }
        assertEquals("Ice melts", decode(cardsOn(previewPage).single().getAsJsonObject("front").get("content").asString))
        assertEquals(app.getString(com.draratec.torralin.strings.R.string.flash_card_question), cardsOn(previewPage).single().getAsJsonObject("front").get("quote").asString)
    }

    /** Cards from a chat's PDF: the chat summarises the PDF first, then the set is made from the content and handed on. */
    @Test
    fun flashCardsFromAPdfAreMadeAfterItsSummary() {
        var made: app.model.CreateFlashCardResult? = null
        var failed: Int? = null
        runBlocking { createFlashCardContinuation({}, "pdf1", "Cells divide. Atoms bond", "chat1", 0L, "user", { made = it }, { failed = it }) }
        TestUser.idleUntil { made != null || failed != null }
        assertEquals("Summary this pdf file", me.conversations.values.single().title)
        assertEquals(listOf("Cells divide", "Atoms bond"), me.flashSets[made!!.setId.toLong()]!!.getAsJsonArray("cards").map { it.asJsonObject.get("term").asString })
        assertEquals(1, me.flashSets.size)
    }
}
