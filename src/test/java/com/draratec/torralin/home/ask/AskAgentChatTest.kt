package com.draratec.torralin.home.ask

import ad.config.model.AbTestInfo
import ad.config.model.ConfigResponse
import android.Manifest
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.AppDriver
import com.draratec.torralin.home.R
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.ask.history.HistoryActivity
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.voice.VoiceConversationActivity
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.gson.Gson
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import com.caldazo.base.JsonCodec
import com.caldazo.base.encodeBase64
import com.google.gson.JsonParser
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The Ask tab's AI tutor as a user reaches it from the launcher: its chat, its title bar's buttons. */
@RunWith(RobolectricTestRunner::class)
class AskAgentChatTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()
    private lateinit var container: AskContainerFragment

    @After
    fun tearDown() {
        server.store.abTests.clear()
        ConfigManager.configLiveData.value = ConfigResponse()
    }

    /** Signs in, starts the app from its launcher and opens the Ask tab. */
    private fun startAskTab() {
        ShadowChoreographer.setPaused(true)
        TestUser.signIn()
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]
        AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val home = ActivityUtils.getActivityList().filterIsInstance<HomeActivity>().single()
        home.binding.bottomView.selectedItemId = R.id.menu_ask_ai
        AppDriver.settle()
        container = home.supportFragmentManager.fragments.filterIsInstance<AskContainerFragment>().single()
    }

    /** Taps the AI tutor in the agent list; returns its chat with the page loaded. */
    private fun openTutor(): Pair<AskFragment, FakePage> {
        val ask = AppDriver.tapTutor(container)
        val page = FakePage(ask.binding.chatListView).load()
        // Frames come as time passes (the Scan page's blinking hint asks for layouts): the page mounts, the chat shows.
        TestUser.idleUntil { page.answer(); frames(); !ask.binding.chatListView.rendering.get() && ask.messagesLoaded }
        return ask to page
    }

    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun pager() = container.childFragmentManager.findFragmentByTag("container") as AgentPagerFragment

    private fun ask(chat: Pair<AskFragment, FakePage>, question: String) {
        val (ask, page) = chat
        ask.binding.inputView.binding.edit.setText(question)
        AppDriver.press(ask.binding.inputView.binding.sendCl, thenIdle = true)
        // The question is on the server and its answer has come in.
        TestUser.idleUntil { page.answer(); frames()
            TestUser.onServer().conversations.values.any { c -> c.messages.any { it.get("message").asString == question } } &&
                ask.viewModel.sendState.value != AskViewModel.SendState.SENDING }
    }

    /** Back from the tutor's chat to the agent list, the tutor tapped again: its input bar takes the next question. */
    @Test
    fun aReopenedTutorTakesTheNextQuestion() {
        startAskTab()
        val first = openTutor()
        container.requireActivity().onBackPressedDispatcher.onBackPressed()   // the system's back
        AppDriver.settle()
        val again = openTutor()
        ask(again, "What is 4+4?")
        assertEquals(listOf("What is 4+4?"), TestUser.onServer().conversations.values.flatMap { c -> c.messages.map { it.get("message").asString } })
        assertEquals(first.first, again.first)
    }

    /** An answer's deep dive, a similar question tapped there: back in the agent list, the AI tutor tapped asks and answers it. */
    @Test
    fun aDeepDivesSimilarQuestionIsAskedByTheTutorTappedInTheList() {
        startAskTab()
        val chat = openTutor()
        ask(chat, "What is 12 + 30?")
        val (tutor, page) = chat
        val answer = tutor.viewModel.messages.last()
        // The page's deep-dive button on the answer (quick access option 1, the question encoded).
        page.post(24, mapOf("index" to tutor.viewModel.messages.lastIndex, "option" to mapOf("index" to 1),
            "message" to JsonParser.parseString(JsonCodec.toJson(answer.copy(question = answer.question.encodeBase64())))))
        frames()   // the page's event reaches the chat on the next frame
        val home = container.requireActivity()
        val deepDive = generateSequence { shadowOf(home).nextStartedActivityForResult?.intent }   // after home's own (a permission)
            .first { it.component?.className == AdvanceLearningActivity::class.java.name }
        AppDriver.coveredBy(home) {
            val learning = Robolectric.buildActivity(AdvanceLearningActivity::class.java, deepDive).setup().get()
            val steps = FakePage(learning.binding.learningView).load()
            TestUser.idleUntil { frames(); steps.answer().scripts.any { it.startsWith("window.learning.updateDeepLearning(") && it.endsWith(",true);") } }
            steps.post(6, "What is 12 + 30? Explain each step.")   // a similar question tapped
            frames()   // its event reaches the deep dive on the next frame
            shadowOf(home).receiveResult(deepDive, shadowOf(learning).resultCode, shadowOf(learning).resultIntent)
        }
        AppDriver.settle()

        val (again, againPage) = openTutor()
        val answered = { again.viewModel.messages.lastOrNull()?.content.orEmpty().startsWith("Stand-in answer") &&
            TestUser.onServer().conversations.values.any { c -> c.messages.any { it.get("message").asString == "What is 12 + 30? Explain each step." } } }
        TestUser.idleUntil { againPage.answer(); frames(); answered() }
        assertTrue(answered())
    }

    /** Two questions in one chat, a new chat, a third question: the history lists both conversations under their first questions. */
    @Test
    fun theHistoryListsEachChatUnderItsFirstQuestion() {
        startAskTab()
        val chat = openTutor()
        ask(chat, "What is 2+3?")
        ask(chat, "And 3+4?")
        AppDriver.press(pager().binding.titleBar.findViewById<View>(R.id.iv_create)!!, thenIdle = true)
        ask(chat, "Name a prime")
        ShadowChoreographer.setPaused(false)   // frames run again: the history's pager lays out its pages
        AppDriver.press(pager().binding.titleBar.findViewById<View>(R.id.iv_history)!!, thenIdle = true)
        val history = AppDriver.follow(container.requireActivity()) as HistoryActivity
        val page0 = { history.supportFragmentManager.fragments.filterIsInstance<HistoryItemFragment>().firstOrNull { it.viewModel.historyType == 0 } }
        TestUser.idleUntil { page0() != null }
        val conversations = page0()!!
        val page = FakePage(conversations.binding.historyView).load()
        page.post(1, mapOf("index" to 1))
        val rows = { page.answer().scripts.lastOrNull { it.startsWith("window.histories.finishRefresh('") } }
        TestUser.idleUntil { rows() != null }
        val titles = Gson().fromJson(rows()!!.substringAfter("('").substringBeforeLast("',"), List::class.java)
            .map { String(android.util.Base64.decode((it as Map<*, *>)["content"] as String, 0)) }
        assertEquals(listOf("Name a prime", "What is 2+3?"), titles)
    }

    /** With the server's config showing the call button, a VIP user's call opens the voice conversation (Super AI uses of the plan). */
    @Test
    fun aVipUsersCallOpensTheVoiceConversation() {
        TestUser.signIn()
        TestUser.onServer().isVip = true   // paid, as only a test can make it
        server.store.abTests["voice"] = 3L
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        startAskTab()
        ConfigManager.configLiveData.value = ConfigResponse(abtest = listOf(AbTestInfo(1, "voice", 3)))
        openTutor()
        while (AppDriver.nextStarted() != null) Unit
        AppDriver.press(pager().binding.titleBar.findViewById<View>(R.id.iv_call)!!, thenIdle = true)
        TestUser.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(VoiceConversationActivity::class.java.name, AppDriver.nextStarted()?.component?.className)
    }
}
