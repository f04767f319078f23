package com.draratec.torralin.home.ask.main

import android.util.Base64
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertArrayEquals
import java.io.ByteArrayOutputStream
import com.draratec.torralin.home.ask.main.dialog.WrongAnswerDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIOptDialog
import com.draratec.torralin.home.ask.main.dialog.ShareMessageDialog
import com.draratec.torralin.common.views.dialog.LongTapMessageDialog
import android.view.View
import android.graphics.Bitmap
import android.content.Intent
import android.content.ClipboardManager
import java.time.Duration
import java.io.File
import com.draratec.torralin.common.config.ConfigManager
import ad.config.model.ConfigResponse
import ad.config.model.AbTestInfo
import android.os.Looper
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.flashcards.set.FlashCardSetActivity
import com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.PageScript
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.gson.JsonParser
import ocr.OcrMode
import app.navigation.MainTabRouteParam
import ocr.PhotoOcrResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the Ask page does with an answer: a flash card set made from it, a practice from it, its share, its dislike. */
@RunWith(RobolectricTestRunner::class)
class AskAnswerActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val email = "answers@example.com"
    private val me get() = StandInBackend.server.store.users.values.single { it.profile.get("email")?.asString == email }
    private lateinit var fragment: AskFragment
    private lateinit var page: FakePage
    private lateinit var script: PageScript
    private lateinit var host: org.robolectric.android.controller.ActivityController<AppCompatActivity>

    @Before
    fun setUp() {
        StandInBackend.start()
        TestUser.signIn(email)
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = host.get()
        fragment = AskFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The app's own page, run: it keeps the rows it is handed and posts them back as the app encodes them.
        script = PageScript(fragment.binding.chatListView)
        page = script.page.load()
        TestUser.idleUntil { page.answer(); fragment.messagesLoaded }
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** The related-questions group a test put its user in goes (later tests see the default config). */
    @After
    fun tearDown() {
        // The system ends the screen, and its requests still running with it: their late answers would lay out its windows
        // (the quota popup) while the next test's application is not yet set up.
        host.pause().stop().destroy()
        StandInBackend.server.store.abTests.clear()
        ConfigManager.configLiveData.value = ConfigResponse()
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

    /** The flash card chat's grades and subjects: a card with the user's grade and subject; its Done on the page makes a practice of them on the server, opened as a mock test. */
    @Test
    fun gradeAndSubjectCardMakesAPracticeOnTheServer() {
        me.profile.addProperty("grade", 9)
        me.profile.add("subjects", JsonParser.parseString("[5]"))
        TestUser.signIn(email)   // the app reads the profile again
        fragment.homeViewModel.navigateEvent.value = MainTabRouteParam("flashCard")   // as a Home link naming the flash card chat hands it
        page.answer()
        script.click(app.getString(com.draratec.torralin.strings.R.string.flash_card_create_grade))
        script.click("Done")
        TestUser.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val (id, questions) = me.exercises.entries.single()
        assertEquals("Grade = 9\nSubject = Install biology", questions.single().asJsonObject.get("question").asString)

        val open = shadowOf(app).nextStartedActivity
        assertEquals(FlashCardSetActivity::class.java.name, open?.component?.className)
        val screen = Robolectric.buildActivity(FlashCardSetActivity::class.java, open).setup().get()
        assertEquals(id, screen.viewModel.exerciseResult?.exerciseId)
        assertEquals(1, screen.viewModel.exerciseResult?.questions?.size)
    }

    private fun decoded(script: String): List<String> = JsonParser.parseString(script.substringAfter("'").substringBeforeLast("'"))
        .let { if (it.isJsonArray) it.asJsonArray.toList() else listOf(it) }
        .map { String(Base64.decode(it.asJsonObject.get("content").asString, Base64.DEFAULT)) }

    /** With the related-questions test on, an answer brings its related questions under it; tapping one asks it. */
    @Test
    fun answerBringsRelatedQuestionsAndOneIsAsked() {
        // The server puts the user in the related-questions test's group; the app holds that config (a later refresh keeps it).
        StandInBackend.server.store.abTests["ai_question"] = 2L
        ConfigManager.configLiveData.value = ConfigResponse(abtest = listOf(AbTestInfo(1, "ai_question", 2)))
        fragment.binding.inputView.binding.edit.setText("What is 2+3?")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.inputView.binding.sendCl.performClick()
        val related = listOf("Why What is 2+3??", "How What is 2+3??")
        val shown = { page.answer().scripts.filter { it.startsWith("window.addMessages(") }.map(::decoded) }
        TestUser.idleUntil { related in shown() }
        assertTrue(shown().toString(), related in shown())

        // Tapped on the page, which posts its row back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        script.click(related[0])
        TestUser.idleUntil { page.answer(); me.conversations.values.flatMap { it.messages }.size == 2 }
        assertEquals(related[0], me.conversations.values.flatMap { it.messages }.last().get("message").asString)
    }

    /** A PDF picked on the page is uploaded and summarised: the summary shows as its answer, with its questions under it. */
    @Test
    fun pickedPdfIsSummarisedInTheChat() {
        val pdf = File(app.cacheDir, "cells.pdf").apply { writeText("%PDF-1.4 cells divide") }
        AskResultCallback(fragment, 0).onActivityResult(Uri.fromFile(pdf))
        TestUser.idleUntil { page.answer(); fragment.viewModel.sendState.value == AskViewModel.SendState.IDLE }

        val summary = page.scripts.last { it.startsWith("window.updateLastMessage(") }
        assertEquals("Stand-in answer: summary of cells.pdf", decoded(summary).single())
        assertEquals(listOf("Stand-in answer: what is in cells.pdf?"), decoded(page.scripts.last { it.startsWith("window.addMessages(") }))

        // The next question goes on in the PDF's conversation, naming the file.
        fragment.binding.inputView.binding.edit.setText("What divides?")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.inputView.binding.sendCl.performClick()
        TestUser.idleUntil { page.answer(); me.conversations.values.sumOf { it.messages.size } == 2 }
        assertEquals(listOf(listOf("cells.pdf", "What divides?")), me.conversations.values.map { c -> c.messages.map { it.get("message").asString } })
        val asked = StandInBackend.server.requestsTo("/api/v1/chatbot/gpt3dot5").last().headers
        assertEquals("chatdoc", asked["x-scene"])
        assertEquals(StandInBackend.server.store.files.keys.single().substringBefore('.'), asked["x-scene-id"])
    }

    /** An answer disliked opens its report; shared from its long-tap sheet: picked on the page, exported as an image, which the share dialog hands to the system's share sheet. */
    @Test
    fun answerIsSharedAsAnImageThroughTheShareSheet() {
        fragment.binding.inputView.binding.edit.setText("What is 2+3?")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.inputView.binding.sendCl.performClick()
        TestUser.idleUntil { page.answer(); fragment.viewModel.sendState.value == AskViewModel.SendState.IDLE }
        val index = fragment.viewModel.messages.lastIndex
        val answer = fragment.viewModel.messages[index]
        assertTrue(answer.content, answer.content.orEmpty().startsWith("Stand-in answer"))

        // The answer's dislike on the page opens the report screen of that answer.
        page.post(10, mapOf("index" to index, "message" to mapOf("msgId" to answer.msgId, "type" to 0)))
        val report = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackReportActivity::class.java.name, report?.component?.className)
        assertEquals(answer.msgId, report.getLongExtra("msgId", 0L))

        // The long-tap sheet's copy offers the answer's text (the share below offers only its image).
        val longTap = mapOf("index" to index, "message" to mapOf("msgId" to answer.msgId, "type" to 0, "content" to answer.content))
        page.post(8, longTap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowDialog.getLatestDialog().findViewById<View>(com.draratec.torralin.common.R.id.copy)!!.performClick()
        assertEquals(answer.content, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        page.post(8, longTap)
        val sheet = ShadowDialog.getLatestDialog() as LongTapMessageDialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.findViewById<View>(com.draratec.torralin.common.R.id.share)!!.performClick()
        assertTrue(page.answer().scripts.contains("window.openSelectMode($index,false,null);"))
        // The page's select mode, with the answer picked; the bar's button exports the pick as an image.
        page.post(15, mapOf("selectMode" to true, "message" to mapOf("msgId" to answer.msgId)))
        page.post(13, mapOf("messages" to listOf(mapOf("msgId" to answer.msgId))))
        assertTrue(fragment.shareBottomView.isShown)
        // The page draws the pick on its canvas and posts the picture.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        script.canvasImage("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.shareBottomView.findViewById<View>(com.draratec.torralin.home.R.id.next_tv)!!.performClick()
        assertTrue(page.answer().scripts.contains("window.exportShareImage();"))
        TestUser.idleUntil { fragment.childFragmentManager.fragments.any { it is ShareMessageDialog } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<ShareMessageDialog>().single()
        assertArrayEquals(png, File(dialog.requireArguments().getString("EXTRA_PATH")!!).readBytes())

        // the card takes its picture's size once the picture's bounds are read (on an IO thread); the press draws the card
        TestUser.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); dialog.binding.shareCl.run { width > 0 && height > 0 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.binding.ivShareMore.performClick()
        TestUser.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/*", share.type)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    /** The wrong-answer report: a type picked and sent reaches the server with the answer's id; an unpaid user is then offered Super AI. */
    @Test
    fun wrongAnswerReportReachesTheServer() {
        val dialog = WrongAnswerDialog()
        dialog.arguments = android.os.Bundle().apply { putLong("extra_msg_id", 4242L) }
        dialog.show(fragment.childFragmentManager, dialog.getLogTag())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.binding.incompleteAnswerType.performClick()
        assertTrue(dialog.binding.btnConfirm.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.binding.btnConfirm.performClick()
        TestUser.idleUntil { me.feedback.isNotEmpty() && !dialog.isAdded }

        val report = me.feedback.single()
        assertEquals(4242L, report.get("msgId").asLong)
        assertEquals(2, report.get("type").asInt)
        val offer = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<SuperAIOptDialog>().single()
        assertEquals(2, offer.requireArguments().getInt("extra_style"))
    }
}
