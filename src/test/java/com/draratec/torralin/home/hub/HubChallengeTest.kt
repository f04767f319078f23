package com.draratec.torralin.home.hub

import app.torralin.api.RetrofitClient
import com.draratec.torralin.AppDriver.texts
import com.draratec.torralin.AppDriver.next
import com.draratec.torralin.AppDriver.press
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aleyn.router.LRouter
import com.caldazo.ap.APInterface
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.common.views.dialog.SchoolInputDialog
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import com.draratec.torralin.home.hub.ap.board.page.ApBoardPageFragment
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeActivity
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeRandomFragment
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeStartFragment
import com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearActivity
import com.draratec.torralin.common.network.model.ApAnswer
import com.draratec.torralin.common.network.model.ApStartChallenge
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.runBlocking
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.ap.challenge.result.ApChallengeResultActivity
import com.draratec.torralin.home.hub.ap.clear.ApUnitClearActivity
import com.draratec.torralin.home.hub.ap.list.ApTestActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.common.network.model.ApLevel
import com.draratec.torralin.common.network.model.ApQuestionParam
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** AP challenge from its route to the result, a cleared challenge round, a cleared AP level and its next one, and the leaderboard from the AP list with its school prompt. */
@RunWith(RobolectricTestRunner::class)
class HubChallengeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    /**
     * After the sign-in, finds the server-side record for that email so tests can read or set its
     * exp and profile; single throws if no user, or more than one, has that email.
     */
    private fun signIn(email: String) = TestUser.signIn(email).let {
        server.store.users.values.single { it.profile.get("email")?.asString == email }
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task due in that stretch,
     * which is how countdowns and count-up animations advance.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Answers the shown question with option [pick] and waits (on the screen's clock, under its 15 s countdown) for the next one or the end. */
    private fun answer(screen: ApChallengeQuestionActivity, pick: (Int) -> Int) {
        val question = screen.viewModel.currentEntityLive.value!!
        // A type-1 message carries the picked option index; pick gets the right index
        // (question.answer), so { it } answers right and (it + 1) % 4 answers wrong, for example
        // right 3 gives 0.
        APInterface(screen.binding.apView).postMessage("""{"type":1,"data":{"index":${pick(question.answer!!)}}}""")
        // played tracks looper time: 100 ms a round up to 8000 ms, then 0 so pending tasks still
        // run but the 15 s countdown can't expire; the 10 ms real sleep and the 15 s wall-clock
        // end leave time for server replies.
        var played = 0L
        val end = System.currentTimeMillis() + 15_000
        // The identity check ends the wait once the view model holds a new question object, or
        // once the screen finishes after the last chance.
        while (screen.viewModel.currentEntityLive.value === question && !screen.isFinishing && System.currentTimeMillis() < end) {
            idle(if (played < 8000) 100 else 0); played += 100; Thread.sleep(10)
        }
    }

    @Test
    fun challengeStartsFromItsRoutePicksAUnitAndEndsOnTheResultScreen() {
        val me = signIn("challenger@example.com")
        // the combo's new-record badge was shown before (the correct-answer animation, which would show it, doesn't end under Robolectric)
        AppSettings.isDebugEnabled = true
        LRouter.build("/quavaro/ApChallenge").navigation(app)
        val host = next(ApChallengeActivity::class.java)
        // Re-reads the container on each call because the host swaps the start page for the unit
        // picker.
        val shown = { host.supportFragmentManager.findFragmentById(host.binding.fragmentContainer.id) }
        press((shown() as ApChallengeStartFragment).binding.ivStart)
        TestUser.idleUntil { shown() is ApChallengeRandomFragment }
        val picker = shown() as ApChallengeRandomFragment
        // the three columns roll the challenge's units; stopped, the second column's unit is picked
        assertEquals(listOf("Unit 1: Sums", "Unit 2: Products", "Unit 3: Review"), picker.textViews.map { it.texts.single() })
        assertTrue(picker.textViews.all { it.isRolling })
        press(picker.binding.viewStop)
        assertTrue(picker.textViews.none { it.isRolling })
        // Picking the second column finishes the host and opens the question screen for that
        // column's unit.
        press(picker.binding.clTwo)
        TestUser.idleUntil { host.isFinishing }
        val screen = next(ApChallengeQuestionActivity::class.java)
        assertEquals("Unit 2: Products", screen.subjectName)
        TestUser.idleUntil { screen.viewModel.currentEntityLive.value != null }
        // one right answer, then wrong ones until the three chances are gone
        answer(screen) { it }
        // Three wrong answers use up the three chances, so the screen must finish after the fourth
        // answer.
        repeat(3) { answer(screen) { (it + 1) % 4 } }
        assertTrue(screen.isFinishing)
        // Only the one right answer has been scored, giving 5 XP on the server.
        assertEquals(5L, me.exp)
        val result = next(ApChallengeResultActivity::class.java)
        assertEquals("1", result.binding.tvQuestionValue.text.toString())
        // Three seconds of screen time let the result's count-up run to its final value.
        idle(3000)
        // the total counts up to the XP of the answers right (5) and the best combo (1 x 2)
        assertEquals("7", result.binding.exp.text.toString())
        press(result.binding.tvNext)
        // The next button starts the leaderboard, read from the application's started-activity
        // queue.
        assertEquals(ApLeaderBoardActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun leaderboardFromTheApListShowsTheServersRanksAndSavesTheSchoolEntered() {
        // The rival's 40 XP beats this user's 20, so the rival should rank first and this user
        // second.
        val me = signIn("ranked@example.com").apply { exp = 20 }
        server.store.userFor("rival-board").apply { exp = 40; profile.addProperty("nickname", "Rival") }
        LRouter.build("/quavaro/ApTest").navigation(app)
        press(next(ApTestActivity::class.java).binding.ruleIv)
        val board = next(ApLeaderBoardActivity::class.java)
        // Picks the board page whose position matches the pager's current tab, since the pager can
        // hold more than one page.
        val page = { board.supportFragmentManager.fragments.filterIsInstance<ApBoardPageFragment>().single { it.viewModel.position == board.binding.vpContent.currentItem } }
        // runCatching turns a page or adapter that is not there yet into false, so the wait keeps
        // polling instead of throwing.
        TestUser.idleUntil { runCatching { page().binding.rvContent.adapter!!.itemCount == 2 }.getOrDefault(false) }
        val rows: RecyclerView = page().binding.rvContent
        // A layout this tall gives every row a child view, so all rows can be read by index.
        rows.measure(1080, 100_000); rows.layout(0, 0, 1080, 100_000)
        assertEquals(listOf("Rival", me.profile.get("nickname")?.asString), (0 until rows.childCount).map {
            (rows.getChildAt(it) as ViewGroup).findViewById<TextView>(com.draratec.torralin.home.R.id.tv_name)!!.text.toString() })
        assertEquals("2", board.binding.layoutMine.tvRank.text.toString())
        assertEquals(listOf("Rank last week", "Rank all"), (0 until board.binding.tabLayout.tabCount).map { board.binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertTrue(texts(board.binding.layoutMine.root).toString(), "20 xp" in texts(board.binding.layoutMine.root))

        // no school yet: the prompt opens; its field opens the school search, whose pick comes back into the prompt
        val prompt = ShadowDialog.getLatestDialog() as SchoolInputDialog
        press(prompt.findViewById<View>(com.draratec.torralin.common.R.id.et_input)!!)
        // The prompt's field starts the school search for a result; its intent is checked by class
        // name only.
        val search = shadowOf(board).nextStartedActivityForResult
        assertEquals("com.draratec.torralin.home.account.school.SelectSchoolActivity", search.intent.component?.className)
        // Delivers the search's pick back to the board as if the user had chosen a school.
        shadowOf(board).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("school", School(schoolName = "Lincoln High", schoolCity = "Omaha", schoolState = "NE")))
        val filled = ShadowDialog.getLatestDialog() as SchoolInputDialog
        assertEquals("Lincoln High", filled.school?.schoolName)
        press(filled.findViewById<View>(com.draratec.torralin.common.R.id.btn_submit)!!)
        // Waits for the submit to reach the server's profile before checking the saved name.
        TestUser.idleUntil { me.profile.get("schoolName") != null }
        assertEquals("Lincoln High", me.profile.get("schoolName")?.asString)
        assertTrue(!filled.isShowing)
    }

    @Test
    fun aLevelAnsweredToTheEndShowsItsTallyOnTheUnitClearPageWhoseNextLoadsTheNextLevel() {
        val me = signIn("leveler@example.com")
        // Two levels of five questions each; the first is the one played and the list lets the
        // clear page offer the second.
        val levels = listOf(ApLevel(1, 1011, 5, 0, 1), ApLevel(2, 1012, 5, 0, 1))
        LRouter.build("/quavaro/ApTestGame").withParcelable("extra_ap_question", ApQuestionParam("Unit 1: Sums", "AP Arithmetic", 11, levels[0], levels)).navigation(app)
        // Builds the activity from the intent the route started so the test owns its lifecycle and
        // can destroy it at the end.
        val level = Robolectric.buildActivity(ApQuestionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val screen = level.get()
        val page = APInterface(screen.binding.apView)
        // the screen fetches the level twice (as it starts, and on the sign-in state it observes): both answers come back first
        val http = RetrofitClient.retrofit.callFactory() as okhttp3.OkHttpClient
        TestUser.idleUntil { screen.viewModel.currentQuestion() != null && http.dispatcher.runningCallsCount() == 0 }
        repeat(5) { n ->
            val asked = screen.viewModel.currentIndex
            val before = screen.viewModel.submitResult
            // currentScore is the right index (HubJobsTest sees it marked right), so only the
            // first of the five answers is wrong.
            val pick = screen.viewModel.currentScore().let { if (n == 0) (it + 1) % 4 else it }   // the first one wrong
            page.postMessage("""{"type":1,"data":{"index":$pick}}""")
            // Waits for a new submit result object, which means this answer has been handled.
            TestUser.idleUntil { screen.viewModel.submitResult !== before }
            // Type 3 moves on to the next question; the loop then waits for currentIndex to
            // change.
            page.postMessage("""{"type":3,"data":{"index":0}}""")
            TestUser.idleUntil { screen.viewModel.currentIndex != asked }
        }
        TestUser.idleUntil { screen.viewModel.completeEvent.value == true }
        val clear = next(ApUnitClearActivity::class.java)
        // Four right answers at the 10 XP each that HubJobsTest sees per right answer give 40.
        assertEquals(40L, me.exp)
        assertEquals("4/5" to "+40", clear.binding.tvCorrectValue.text.toString() to clear.binding.tvXpValue.text.toString())
        press(clear.binding.tvNextUnit)
        // No second level screen: the page hands the next level back to the one that opened it, which loads it.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Robolectric won't deliver the clear page's result by itself, so its result code and
        // intent are handed to the screen that started it.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, shadowOf(clear).resultCode, shadowOf(clear).resultIntent)
        // Waits for the question the second level loads into this same screen.
        TestUser.idleUntil { screen.viewModel.currentQuestion()?.id == 101200L }
        // The title now names level 2.
        assertTrue(screen.binding.tvTitle.text.endsWith(" 2"))
        level.pause().stop().destroy()   // its sign-in observer would fetch again in the next test
    }

    @Test
    fun aClearedRoundGoesOnToANewRoundOrEndsOnTheResult() {
        signIn("rounds@example.com")
        // a round under way on the server, one question answered right
        val start = runBlocking { QuavaRoRepository.startChallenge(0) }
        // The first question of the round under way is answered right using its own result.
        val question = runBlocking { QuavaRoRepository.getChallengeQuestions(25, start.challengeId, 101) }.questions.first()
        runBlocking { QuavaRoRepository.submitChallengeAnswers(start.challengeId, listOf(ApAnswer(question.id, question.result)), false) }
        LRouter.build("/quavaro/ApChallengeClear").withLong("extra_challenge_id", start.challengeId).navigation(app)
        val clear = next(ApChallengeClearActivity::class.java)
        // Continue on the clear page should finish it and start a new round of the challenge.
        press(clear.binding.viewClear.findViewById<View>(com.draratec.torralin.home.R.id.tv_continue)!!)
        TestUser.idleUntil { clear.isFinishing }
        val round = shadowOf(app).nextStartedActivity
        assertEquals(ApChallengeActivity::class.java.name, round?.component?.className)
        // The new round carries the three units of the challenge.
        assertEquals(3, (round!!.getParcelableExtra("extra_start_ap") as ApStartChallenge?)?.units?.size)

        // Opens the clear page again for the same challenge to try the other choice.
        LRouter.build("/quavaro/ApChallengeClear").withLong("extra_challenge_id", start.challengeId).navigation(app)
        val again = next(ApChallengeClearActivity::class.java)
        press(again.binding.viewClear.findViewById<View>(com.draratec.torralin.home.R.id.tv_end)!!)
        TestUser.idleUntil { again.isFinishing }
        val result = next(ApChallengeResultActivity::class.java)
        // The result shows the one question answered right.
        assertEquals("1", result.binding.tvQuestionValue.text.toString())
    }

    @Test
    fun aQuestionLeftUnansweredTillItsCountdownEndsCostsAChance() {
        signIn("timed@example.com")
        val start = runBlocking { QuavaRoRepository.startChallenge(0) }
        val questions = runBlocking { QuavaRoRepository.getChallengeQuestions(25, start.challengeId, 101) }
        LRouter.build("/quavaro/ApChallengeQuestion").withLong("extra_challenge_id", start.challengeId)
            .withParcelable("extra_challenge_question_result", questions).withInt("extra_ap_challenge_chance", 3).navigation(app)
        val screen = next(ApChallengeQuestionActivity::class.java)
        FakePage(screen.binding.apView).load()   // the question's page is ready: its countdown starts
        // The countdown job exists only once the page is ready.
        TestUser.idleUntil { screen.job != null }
        idle(5000)
        assertTrue(screen.binding.viewCountDown.second in 10..11)   // counting down from 15 since the page got ready
        idle(11_000)   // past the 15 s countdown, however late in its first second the page got ready
        // Letting the countdown run out costs one of the three chances, leaving 2.
        TestUser.idleUntil { screen.viewModel.chanceLive.value == 2 }
        assertEquals(2, screen.viewModel.chanceLive.value)
    }
}
