package com.draratec.torralin.home.hub

import android.net.ConnectivityManager
import com.draratec.torralin.AppDriver.texts
import com.draratec.torralin.AppDriver.next
import com.draratec.torralin.AppDriver.press
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.draratec.torralin.home.hub.ap.question.dialog.ApQuizDialog
import com.draratec.torralin.home.hub.ap.question.dialog.TellMoreDialog
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aleyn.router.LRouter
import com.caldazo.ap.APInterface
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.common.network.model.ApLevel
import com.draratec.torralin.common.network.model.ApQuestionParam
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.board.page.ApBoardViewModel
import com.draratec.torralin.home.hub.ap.list.ApTestActivity
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.home.hub.ap.question.H5HeartActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionViewModel
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.ap.question.AskActivity
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.draratec.torralin.testing.FakePage
import androidx.core.view.isVisible
import app.model.ContentType
import status.LevelStatus
import com.draratec.torralin.home.hub.game.process.GameProcessActivity
import kotlinx.coroutines.runBlocking
import com.draratec.torralin.home.hub.grade.SelectGradeActivity
import com.draratec.torralin.home.hub.subjects.SelectSubjectActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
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

/** Learning Hub jobs: AP list, AP questions and hearts, AP challenge, game path, leaderboard, grade and subject pickers. */
@RunWith(RobolectricTestRunner::class)
class HubJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    /**
     * Runs before every test, so all tests act as the same default user on that test's server.
     */
    @Before
    fun signIn() = TestUser.signIn()

    /**
     * The server's record of the signed-in user, read to check what a screen sent and written to
     * set up hearts or XP.
     */
    private fun user() = TestUser.onServer()

    /**
     * Depth-first search for the first RecyclerView: a leaf that is not a ViewGroup fails its cast
     * and is skipped through runCatching, and firstNotNullOf throws if no branch holds one.
     */
    private fun rows(view: View): RecyclerView = view as? RecyclerView
        ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { rows(view.getChildAt(it)) }.getOrNull() }

    /**
     * Lays the list out tall enough that every row gets a child view, so texts and getChildAt see
     * all rows.
     */
    private fun RecyclerView.layoutAll() { measure(1080, 100_000); layout(0, 0, 1080, 100_000) }

    @Test
    fun apListShowsTheSubjectsFromTheServer() {
        LRouter.build("/quavaro/ApTest").navigation(app)
        val list = next(ApTestActivity::class.java)
        // The subject list fills only after the categories arrive from the server.
        TestUser.idleUntil { list.viewModel.categories.value != null }
        list.binding.recyclerViewSubject.layoutAll()
        assertTrue(texts(list.binding.recyclerViewSubject).toString(), "AP Arithmetic" in texts(list.binding.recyclerViewSubject))
    }

    @Test
    fun unitMapShowsTheUnitsAndTheHeartsLeftAndLeadsToMoreHearts() {
        // Four hearts on the server should show as 4 on the map's banner and as the usage of the
        // heart view that a press opens.
        user().stars = 4
        LRouter.build("/quavaro/ApTestMap").withLong("extra_subject_id", 11).withString("extra_subject_name", "AP Arithmetic").navigation(app)
        val map = next(ApUnitMapActivity::class.java)
        TestUser.idleUntil { map.viewModel.unitsResult.value != null }
        val steps = rows(map.binding.gameProcess)
        steps.layoutAll()
        assertTrue(texts(steps).toString(), texts(steps).any { "Unit 2: Products" in it })
        assertEquals(4, map.binding.topBanner.heartNum)
        press(map.binding.topBanner.findViewById<View>(com.draratec.torralin.common.R.id.heart_cl)!!)
        assertEquals(4, map.heartBannerView!!.usage)
        // The banner's upgrade button leads to the page for more hearts.
        press(map.heartBannerView!!.findViewById<View>(com.draratec.torralin.home.R.id.btn_upgrade)!!)
        assertEquals(H5HeartActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aUnitsLevelOpensItsQuestionAndTheAnswerIsMarkedAndSubmitted() {
        LRouter.build("/quavaro/ApTestMap").withLong("extra_subject_id", 11).withString("extra_subject_name", "AP Arithmetic").navigation(app)
        val map = next(ApUnitMapActivity::class.java)
        TestUser.idleUntil { map.viewModel.unitsResult.value != null }
        val steps = rows(map.binding.gameProcess)
        steps.layoutAll()
        // findViewById returns the first matching step, which opens that level's question screen.
        press(steps.findViewById<View>(com.draratec.torralin.common.R.id.iv_step)!!)
        val question = Robolectric.buildActivity(ApQuestionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val screen = question.get()
        TestUser.idleUntil { screen.viewModel.apEntity != null }
        // currentScore gives the right option index, so this answer should come back marked right.
        val right = screen.viewModel.currentScore()
        APInterface(screen.binding.apView).postMessage("""{"type":1,"data":{"index":$right}}""")
        TestUser.idleUntil { screen.viewModel.answerEvent.value != null }
        assertEquals(right to true, screen.viewModel.answerEvent.value)
        // The answer is also submitted: the server records exactly one answer and 10 XP.
        TestUser.idleUntil { user().apAnswers.isNotEmpty() }
        assertEquals(1, user().apAnswers.size)
        assertEquals(10L, user().exp)
        question.pause().stop().destroy()   // its sign-in observer would fetch again in the next test
    }

    /** The AP question's feedback button: "tell us more" opens the note dialog, whose text reaches the server with the question's id. */
    @Test
    fun anApQuestionsFeedbackNoteReachesTheServer() {
        val levels = listOf(ApLevel(1, 1011, 5, 0, 1))
        LRouter.build("/quavaro/ApTestGame").withParcelable("extra_ap_question", ApQuestionParam("Unit 1: Sums", "AP Arithmetic", 11, levels[0], levels)).navigation(app)
        val level = Robolectric.buildActivity(ApQuestionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val screen = level.get()
        TestUser.idleUntil { screen.viewModel.apEntity != null }
        // thenIdle lets the dialog's fragment transaction run before it is looked up by tag.
        press(screen.binding.ivFeedback, thenIdle = true)
        val quiz = screen.supportFragmentManager.findFragmentByTag("ApQuizDialog") as ApQuizDialog
        // Choosing "tell us more" closes the quiz dialog and opens the note dialog in its place.
        press(quiz.requireView().findViewById<View>(com.draratec.torralin.home.R.id.item_more)!!, thenIdle = true)
        assertTrue(!quiz.isAdded)
        val note = screen.supportFragmentManager.findFragmentByTag("TellMoreDialog") as TellMoreDialog
        note.requireView().findViewById<EditText>(com.draratec.torralin.home.R.id.edit)!!.setText("The graph has no labels")
        press(note.requireView().findViewById<View>(com.draratec.torralin.home.R.id.tv_send)!!)
        // Waits until the server holds the feedback and the note dialog has closed after sending.
        TestUser.idleUntil { user().feedback.isNotEmpty() && !note.isAdded }
        val sent = user().feedback.single()
        // The stored feedback's fields are compared as strings, the question id included.
        assertEquals(listOf("17", "The graph has no labels", "${screen.viewModel.currentQuestionId()}"),
            listOf("type", "content", "apQuestionId").map { sent.get(it).asString })
        level.pause().stop().destroy()   // its sign-in observer would fetch again in the next test
    }

    @Test
    fun gradePickerSavesTheTappedGrade() {
        LRouter.build("/quavaro/Grade").navigation(app)
        val picker = next(SelectGradeActivity::class.java)
        // The grade list is the first RecyclerView anywhere in the window.
        val rows = rows(picker.window.decorView)
        rows.layoutAll()
        // Taps the third row; the server's saved grade must then equal the nameRes of the view
        // model's selected step.
        press(rows.getChildAt(2))
        press(picker.binding.confirmTv)
        TestUser.idleUntil { picker.isFinishing }
        assertTrue(picker.isFinishing)
        assertEquals(picker.viewModel.stepLiveData.value!!.nameRes, user().profile.get("grade").asInt)
    }

    @Test
    fun subjectPickerSavesTheChosenSubjects() {
        LRouter.build("/quavaro/Subject").navigation(app)
        val picker = next(SelectSubjectActivity::class.java)
        val rows = rows(picker.window.decorView)
        rows.layoutAll()
        // Two rows tapped, so two subjects are chosen; the server keeps their keys in the same
        // order.
        press(rows.getChildAt(0))
        press(rows.getChildAt(1))
        press(picker.binding.confirmTv)
        TestUser.idleUntil { picker.isFinishing }
        val chosen = picker.viewModel.stepListLiveData.value!!.map { it.key }
        assertEquals(2, chosen.size)
        assertEquals(chosen, user().profile.getAsJsonArray("subjects").map { it.asInt })
    }

    /** Offline, the subject picker's confirm drops its loading; the picker stays open. */
    @Test
    fun subjectPickerOfflineDropsItsLoading() {
        // With no active network, the confirm can't reach the server.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        LRouter.build("/quavaro/Subject").navigation(app)
        val picker = next(SelectSubjectActivity::class.java)
        val rows = rows(picker.window.decorView)
        rows.layoutAll()
        press(rows.getChildAt(0))
        press(picker.binding.confirmTv, thenIdle = true)
        // The confirm must not leave the loading shown, and the picker must stay open.
        assertFalse(picker.isLoading())
        assertFalse(picker.isFinishing)
    }

    @Test
    fun challengeRunsItsQuestionsUntilTheChancesAreGoneAndSubmitsEachAnswer() {
        val start = runBlocking { QuavaRoRepository.startChallenge(0) }
        val questions = runBlocking { QuavaRoRepository.getChallengeQuestions(25, start.challengeId, 101) }
        LRouter.build("/quavaro/ApChallengeQuestion").withString("extra_challenge_subject_name", "Unit 1")
            .withLong("extra_challenge_id", start.challengeId).withInt("extra_ap_challenge_chance", start.chance)
            .withParcelable("extra_challenge_question_result", questions).navigation(app)
        val screen = next(ApChallengeQuestionActivity::class.java)
        val page = APInterface(screen.binding.apView)
        val asked = mutableListOf<Long>()
        TestUser.idleUntil { screen.viewModel.currentEntityLive.value != null }
        // wrong answers until the three chances are gone
        repeat(3) {
            // Each round answers whatever question is shown, so the list asked records the order
            // the screen took them in.
            val question = screen.viewModel.currentEntityLive.value!!
            asked += question.id!!
            // (answer + 1) % 4 is always a different option from the right one, so each answer is
            // wrong.
            page.postMessage("""{"type":1,"data":{"index":${(question.answer!! + 1) % 4}}}""")
            // Waits until the view model's currentIndex matches the answered question's index.
            TestUser.idleUntil { screen.viewModel.currentIndex == question.index }
            // the feedback plays, then the next question comes (or the screen ends)
            // at most 5 s of the screen's time (the countdown is 15 s), waiting in real time for the server
            var played = 0L
            val end = System.currentTimeMillis() + 10_000
            while (screen.viewModel.currentEntityLive.value === question && !screen.isFinishing && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (played < 5000) 100 else 0)); played += 100; Thread.sleep(10)
            }
        }
        // The screen showed the first three questions in order, one per lost chance.
        assertEquals(questions.questions.take(3).map { it.id }, asked)
        assertEquals(0, screen.viewModel.chanceLive.value)
        // The last submit result counts all three answers.
        assertEquals(3, screen.viewModel.submitResult!!.finishCount)
        assertTrue(screen.isFinishing)
    }

    /** A game step without a tutor starts its round on the server, whose tutor opens in game mode and takes an answer. */
    @Test
    fun aGameRoundStartsOnTheServerAndTakesAnAnswer() {
        // The first game subject from the user's settings on the server.
        val subject = runBlocking { QuavaRoRepository.getUserSettings() }.gameSubjectList!!.first()
        LRouter.build("/quavaro/GameProcess").withParcelable("extra_subject", subject).navigation(app)
        val game = next(GameProcessActivity::class.java)
        val steps = rows(game.binding.gameProcess)
        steps.layoutAll()
        press(steps.findViewById<View>(com.draratec.torralin.common.R.id.iv_step)!!)
        TestUser.idleUntil { game.viewModel.progressData.value != null }
        // The third part of the progress pair is the tutor id that the round was started for.
        val tutorId = game.viewModel.progressData.value!!.third
        val info = runBlocking { QuavaRoRepository.getUserSettings() }.gameSubjectList!!.first()
        // It must be the first tutor of the subject's first unit, as the server now reports it.
        assertEquals(tutorId, info.unitList!!.first().tutorIdList.first())
        val tutor = next(MathTutorActivity::class.java)
        assertEquals(tutorId to ContentType.GAME.value, tutor.viewModel.tutorId to tutor.viewModel.tutorMode)
        val page = FakePage(tutor.binding.tutorView).load()
        // Waits for the tutor page to receive its data through window.tutor.fillData before
        // answering.
        TestUser.idleUntil { page.answer().scripts.any { it.startsWith("window.tutor.fillData(") } }
        press(tutor.binding.answerTv)
        // The answer button makes the page scroll to the first step.
        TestUser.idleUntil { page.answer().scripts.contains("window.tutor.scrollToStep(0);") }
        // The page reports option 0 picked at step 0, and the tutor stores that answer as [1].
        page.post(1, mapOf("optionIndex" to 0, "optionValue" to true, "stepIndex" to 0))
        TestUser.idleUntil { tutor.viewModel.answers[0] == listOf(1) }
        // The server's stored answers for this tutor match what the screen recorded.
        assertEquals("[1]", user().tutors[tutorId]!!.getAsJsonArray("userAnswers")[0].asJsonArray.toString())
        tutor.finish()
    }

    /** Out of hearts on the AP question screen: going on after the last heart is lost shows the empty-hearts view and the ask-the-AI offer. */
    @Test
    fun runningOutOfHeartsShowsTheAskOffer() {
        // One heart left, so a single wrong answer empties the hearts.
        user().stars = 1
        val levels = listOf(ApLevel(1, 1011, 5, 0, 1))
        LRouter.build("/quavaro/ApTestGame").withParcelable("extra_ap_question", ApQuestionParam("Unit 1: Sums", "AP Arithmetic", 11, levels[0], levels)).navigation(app)
        val level = Robolectric.buildActivity(ApQuestionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val screen = level.get()
        TestUser.idleUntil { screen.viewModel.apEntity != null }
        val page = APInterface(screen.binding.apView)
        page.postMessage("""{"type":1,"data":{"index":${(screen.viewModel.currentScore() + 1) % 4}}}""")
        TestUser.idleUntil { screen.viewModel.answerEvent.value != null }
        page.postMessage("""{"type":3,"data":{}}""")   // the explanation's "next question"
        // One second of screen time lets the offer dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the screen's beat before the offer
        // Exactly one confirm dialog must be showing, and it is the out-of-hearts offer.
        val offer = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertTrue(screen.binding.heartEmptyView.isVisible)
        assertTrue(app.getString(com.draratec.torralin.strings.R.string.ap_ran_out_of_energy) in texts(offer.requireView()))
        // Confirming the offer opens the ask screen.
        press(offer.requireView().findViewById<View>(com.draratec.torralin.common.R.id.confirm_tv)!!, thenIdle = true)
        assertEquals(AskActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        level.pause().stop().destroy()   // its sign-in observer would fetch again in the next test
    }

    /** The AP question's model: a right answer scores, a wrong one costs a heart. */
    @Test
    fun apAnswersScoreOrCostAHeartAndNoHeartsStopTheLevel() {
        val model = ApQuestionViewModel()
        model.questionParam = ApQuestionParam("Unit 1: Sums", "AP Arithmetic", 11, ApLevel(1, 1011, 5, 0, 1))
        model.getApExercise(false)
        TestUser.idleUntil { model.apEntityState.value != null }
        // The signed-in user starts with five hearts.
        assertEquals(5, ApHeartManager.currentStarCount())
        // Clears answerEvent first so the wait sees only this answer's event, then moves to the
        // next question so the next call answers a fresh one.
        fun answer(pick: Int): Pair<Int, Boolean> {
            model.answerEvent.value = null
            model.submitAnswer(pick)
            TestUser.idleUntil { model.answerEvent.value != null }
            return model.answerEvent.value!!.also { model.showNextQuestion(null, true) }
        }
        assertEquals(model.currentScore() to true, answer(model.currentScore()))
        assertEquals(5, ApHeartManager.currentStarCount())
        // The right answer costs no heart and earns 10 XP on the server.
        assertEquals(10L, user().exp)
        assertEquals((model.currentScore() + 1) % 4 to false, answer((model.currentScore() + 1) % 4))
        assertEquals(4, ApHeartManager.currentStarCount())
        // After two answers and two moves on, the progress pair reads 3 to 5.
        assertEquals(3 to 5, model.progressState.value)
        // Setting the server's hearts to 1 means the next wrong answer leaves none.
        user().stars = 1
        answer((model.currentScore() + 1) % 4)
        assertEquals(0, ApHeartManager.currentStarCount())
        // With no hearts left the level reports NOT_ENOUGH_USAGE.
        assertEquals(LevelStatus.NOT_ENOUGH_USAGE.code(), model.levelStatusState.value)
    }

    /** The leaderboard page's model (its screen waits for account's profile model): ranks from the server, a rank change animated. */
    @Test
    fun leaderboardShowsRanksAndAnimatesAClimb() {
        val me = user()
        // The rival's 30 XP puts them first, ahead of the default user named student.
        server.store.userFor("rival").apply { exp = 30; profile.addProperty("nickname", "Rival") }
        val board = ApBoardViewModel()
        board.queryEventRank("0")
        TestUser.idleUntil { board.rankResult.value != null }
        assertEquals(listOf("Rival" to 1, "student" to 2), board.rankResult.value!!.userRankings!!.map { it.nickname to it.ranking })
        // A first query has nothing to compare with, so there is no rank change.
        assertEquals(null, board.rankDiffData.value)
        // At 50 XP this user passes the rival's 30, so the next query moves them from rank 2 to
        // rank 1.
        me.exp = 50
        board.queryEventRank("0")
        TestUser.idleUntil { board.rankDiffData.value != null }
        val climb = board.rankDiffData.value!!
        assertEquals(2 to 1, climb.userOldRank.ranking to climb.userNewRank.ranking)
    }
}
