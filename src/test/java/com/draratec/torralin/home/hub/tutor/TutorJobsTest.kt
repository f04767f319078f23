/*
 * Exercises two screens: the math tutor, stepped through its page, and the message picker, which
 * returns a chosen message to its caller. Both work through a FakePage wrapped around the screen's
 * web view. page.answer() is called inside the waits, and the scripts the screen ran on the page
 * are read back as strings. page.post sends numbered page messages into the screen. stepsOn parses
 * the argument of the last fillData call, so it always reflects the latest fill. me() finds the
 * signed-in user's server record by the current token.
 */
package com.draratec.torralin.home.hub.tutor

import com.draratec.torralin.AppDriver.next
import com.draratec.torralin.AppDriver.press
import android.app.Activity
import android.view.View
import com.aleyn.router.LRouter
import android.content.Intent
import app.model.ContentType
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.repository.BookmarkRepository
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.model.MathOrcResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.testing.FakePage
import com.google.gson.JsonParser
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Math tutor and message selection, each through the route that opens it. */
@RunWith(RobolectricTestRunner::class)
class TutorJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    @Before
    fun signIn() = TestUser.signIn("tutor@example.com")

    private fun me() = server.store.userFor(UserManager.getToken())

    /** The steps the page was last filled with. */
    private fun stepsOn(page: FakePage) = JsonParser.parseString(page.scripts.last { it.startsWith("window.tutor.fillData(") }
        .substringAfter("('").substringBefore("')")).asJsonObject.getAsJsonArray("steps").map { it.asJsonObject }

    @Test
    fun aTutorSessionTakesAnAnswerAndShowsTheNextStep() {
        // A scanned math question asked in tutor mode makes the session on the server; its route opens it (as the history does).
        val tutorId = runBlocking { QuavaRoRepository.sendOcrResult(MathOrcResult(content = "12+30", id = 5L)) }.tutorId
        LRouter.build("/quavaro/MathTutor").withLong("extra_tutor_id", tutorId).withInt("extra_tutor_mode", ContentType.NORMAL.value)
            .navigation(app)
        val screen = next(MathTutorActivity::class.java)
        val page = FakePage(screen.binding.tutorView).load()
        // Waits until the screen has filled the page at least once.
        TestUser.idleUntil { page.answer().scripts.any { it.startsWith("window.tutor.fillData(") } }
        press(screen.binding.answerTv)
        TestUser.idleUntil { page.answer().scripts.contains("window.tutor.scrollToStep(0);") }
        assertEquals(1, stepsOn(page).size)
        assertEquals(2, stepsOn(page)[0].getAsJsonArray("options").size())
        // Posts page message 1 for option 0 of step 0; the wait and assert below check that the
        // screen's answers for step 0 and the server's stored userAnswers both read [1].
        page.post(1, mapOf("optionIndex" to 0, "optionValue" to true, "stepIndex" to 0))
        // the answer is in once the screen has the server's reply (the server keeps it before replying; the user presses on after)
        TestUser.idleUntil { screen.viewModel.answers[0] == listOf(1) }
        assertEquals("[1]", me().tutors[tutorId]!!.getAsJsonArray("userAnswers")[0].asJsonArray.toString())
        press(screen.binding.nextStepTv)
        // the next step opens with its options
        TestUser.idleUntil { page.answer().scripts.contains("window.tutor.scrollToStep(1);") && stepsOn(page).getOrNull(1)?.getAsJsonArray("options")?.size() == 2 }
        val steps = stepsOn(page)
        assertEquals(2, steps.size)
        assertTrue(steps[1].getAsJsonArray("options").size() == 2)
        // revealing the last step shows its right option (the first here) in the step's history
        val right = steps[1].getAsJsonArray("options")[0].asJsonObject.get("content").asString
        press(screen.binding.revealStepTv)
        // answer() runs inside the wait so each try sees the page's latest scripts; the wait ends
        // once step 1 is marked skip.
        TestUser.idleUntil { page.answer(); stepsOn(page)[1].get("skip").asBoolean }
        assertEquals(right, stepsOn(page)[1].getAsJsonArray("tutors")[0].asJsonObject.get("yourAnswerContent").asString)
        // the page's exported share image is saved and opens the share dialog on it
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Message 2 hands the screen a base64 PNG data URL, built from a 4 x 4 bitmap, as the
        // page's exported image.
        page.post(2, mapOf("imageData" to "data:image/png;base64," + android.util.Base64.encodeToString(png, android.util.Base64.NO_WRAP)))
        TestUser.idleUntil { screen.supportFragmentManager.fragments.any { it is com.draratec.torralin.home.ask.main.dialog.ShareMessageDialog } }
        val share = screen.supportFragmentManager.fragments.filterIsInstance<com.draratec.torralin.home.ask.main.dialog.ShareMessageDialog>().single()
        // The dialog's EXTRA_PATH argument must name a file that exists on disk.
        assertTrue(java.io.File(share.requireArguments().getString("EXTRA_PATH")!!).exists())
        screen.finish()
    }

    @Test
    fun aChosenMessageGoesBackToItsCaller() {
        // Creates a conversation holding one message on the server first, so the picker has a
        // message to list.
        val conversationId = runBlocking {
            BookmarkRepository.createConversation(CreateConversationBody(isQuestion = false)).id.also {
                QuavaRoRepository.api.postConversationMessage(QuavaRoRepository.getAuthorizationHeader(), ConversationMessageBody(it, "What is 6*7?", 0, "answer", 0))
            }
        }
        // The history screen in select mode opens it on a conversation (callbacks/CardActionCallback) for a result.
        val screen = Robolectric.buildActivity(SelectMessageActivity::class.java,
            Intent(app, SelectMessageActivity::class.java).putExtra("conversionId", conversationId)).setup().get()
        val page = FakePage(screen.binding.chatListView).load()
        TestUser.idleUntil { page.answer().scripts.any { it.startsWith("window.addMessages(") } }
        // Reads the first addMessages script's first argument: the JSON array between "('" and the
        // next "',".
        val rows = JsonParser.parseString(page.scripts.first { it.startsWith("window.addMessages(") }.substringAfter("('").substringBefore("',"))
            .asJsonArray.map { it.asJsonObject }
        // The message marked isMine is the question posted above.
        val question = rows.first { it.get("isMine")?.asBoolean == true }
        // Message 15 selects that message in select mode; its JSON object is passed as a Map
        // converted by Gson.
        page.post(15, mapOf("selectMode" to true, "message" to com.google.gson.Gson().fromJson(question, Map::class.java)))
        press(screen.binding.shareMessageBottomView.findViewById<View>(com.draratec.torralin.home.R.id.next_tv)!!)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The chosen message's text comes back in the result intent's mockQuestion extra.
        assertEquals("What is 6*7?", shadowOf(screen).resultIntent.getStringExtra("mockQuestion"))
    }
}
