/*
 * Robolectric tests that switch Home's bottom bar to the Learning Hub item and check what the hub,
 * or the challenge fragment that replaces it, shows and starts. Each test signs a user in, may
 * seed that user's server data or turn a config switch on with configOn, then opens the tab with
 * openHubTab and taps through. openHubTab drains the activities Home starts by itself, so any
 * later nextStartedActivity read sees only what the test's own taps started.
 * ConfigManager.configLiveData is static state, so it is cleared before and after every test, and
 * every HomeActivity built is torn down in closeHome.
 */
package com.draratec.torralin.home.hub

import android.os.Looper
import ad.config.model.AbTestInfo
import ad.config.model.ConfigResponse
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.R
import com.draratec.torralin.home.challenge.ChallengeFragment
import com.draratec.torralin.home.challenge.dialog.ExpDialog
import com.draratec.torralin.home.databinding.ItemGameSubjectBinding
import com.draratec.torralin.home.hub.game.GameSubjectSelectActivity
import com.draratec.torralin.home.hub.game.process.GameProcessActivity
import com.draratec.torralin.AppDriver.next
import com.draratec.torralin.AppDriver.press
import com.draratec.torralin.common.R as CommonR
import com.draratec.torralin.strings.R as StringsR
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import list.adapter.BindingViewHolder
import org.junit.Assert.assertTrue
import com.draratec.torralin.home.hub.ap.list.ApTestActivity
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Learning Hub item of Home's bottom bar: the hub's cards (AP, counts, math tutor to the game), or the daily challenge in the challenge menu. */
@RunWith(RobolectricTestRunner::class)
class HubTabTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test starts the server again; tests seed
     * data through server.store.
     */
    private val server = StandInBackend.start()

    @Before
    fun signIn() {
        TestUser.signIn()
        // The grade is set before any screen is built, so Home reads it from its first frame.
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]
        ConfigManager.configLiveData.value = null   // no menu variant left from an earlier test
    }

    /**
     * Each HomeActivity a test builds is kept here, so closeHome can end them all, even when one
     * test opens Home more than once.
     */
    private val homes = ArrayList<org.robolectric.android.controller.ActivityController<HomeActivity>>()

    @After
    fun closeHome() {
        // The controllers are taken down in lifecycle order: pause, then stop, then destroy.
        homes.forEach { it.pause().stop().destroy() }
        ConfigManager.configLiveData.value = null   // the menu variant stays with this test
    }

    private fun openHubTab(): HomeActivity {
        // setup() drives the activity through create, start and resume until it is visible.
        val home = Robolectric.buildActivity(HomeActivity::class.java).also { homes += it }.setup().get()
        home.binding.bottomView.selectedItemId = R.id.menu_learning_hub   // as a tap on the item
        // One second of main-looper time lets the fragment switch and any posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Each nextStartedActivity call removes one queued intent, so this empty loop drains the
        // queue.
        while (shadowOf(app).nextStartedActivity != null) Unit   // what home itself started
        return home
    }

    @Test
    fun hubTabsApCardOpensTheApList() {
        // single() fails if the tab shows no HubFragment or more than one, so this also checks
        // that the plain hub is shown when no switch is on.
        val hub = openHubTab().supportFragmentManager.fragments.filterIsInstance<HubFragment>().single()
        hub.binding.apTest.getChildAt(0).performClick()   // the card
        assertEquals(ApTestActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** The server's config switch [name] on, as the app's config reload after sign-in brings it. */
    private fun configOn(name: String) {
        // The switch is set both in the server's store and in the live config the app reads, so a
        // screen built after this call already sees it.
        server.store.abTests[name] = 2L
        ConfigManager.configLiveData.value = ConfigResponse(abtest = listOf(AbTestInfo(1, name, 2)))
    }

    /**
     * Raw 2000 passes as a MeasureSpec with its top mode bits at zero, that is UNSPECIFIED with
     * size 2000. The layout pass creates the visible rows, so getChildAt and
     * findViewHolderForAdapterPosition have views to return.
     */
    private fun RecyclerView.layoutAll() { measure(2000, 2000); layout(0, 0, 2000, 2000) }

    @Test
    fun hubCardsCountTheServersFlashCardSetsAndAnswers() {
        val me = TestUser.onServer()
        // The ids 1 and 2 give two sets, which is why the expected text is formatted with "2".
        repeat(2) { me.flashSets[it + 1L] = JsonObject() }
        repeat(5) { me.apAnswers += JsonObject().apply { addProperty("levelId", 1011L) } }
        val hub = openHubTab().supportFragmentManager.fragments.filterIsInstance<HubFragment>().single()
        val sets = app.getString(StringsR.string.learning_hub_flash_cards_desc, "2")
        // The counts arrive asynchronously, so the test waits until the first card shows them
        // before asserting both cards.
        TestUser.idleUntil { hub.binding.cardFlashCards.desc == sets }
        assertEquals(sets, hub.binding.cardFlashCards.desc)
        assertEquals(app.getString(StringsR.string.learning_hub_question_desc, "5"), hub.binding.cardQuestion.desc)
    }

    /** The math tutor card (shown by the config's math_tutor) syncs the user's game: no subject yet, so the picker; its game's map leads back to it. */
    @Test
    fun mathTutorCardLeadsThroughTheSubjectPickerToTheGame() {
        // The switch is turned on before openHubTab, so it is already set when the hub fragment is
        // created.
        configOn("math_tutor")
        val hub = openHubTab().supportFragmentManager.fragments.filterIsInstance<HubFragment>().single()
        assertTrue(hub.binding.mathTutor.isVisible)
        press(hub.binding.mathTutor.findViewById<View>(CommonR.id.btn_hub)!!)
        // The tap goes through a sync with the server first, so the start comes later.
        TestUser.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val picker = next(GameSubjectSelectActivity::class.java)
        val list = picker.binding.recyclerView
        // The subject list fills asynchronously. Until it does, laying the list out would produce
        // no rows.
        TestUser.idleUntil { picker.gameSubjectAdapter.itemCount > 0 }
        list.layoutAll()
        @Suppress("UNCHECKED_CAST")
        val row = list.findViewHolderForAdapterPosition(0) as BindingViewHolder<ItemGameSubjectBinding>
        assertEquals("Arithmetic", row.binding.subjectNameTv.text.toString())
        press(row.binding.playBtn)
        // The picker finishes only once the choice is handled. The server's gameSubjectId is
        // checked after that.
        TestUser.idleUntil { picker.isFinishing }
        assertEquals(1L, TestUser.onServer().gameSubjectId)
        val game = next(GameProcessActivity::class.java)
        assertEquals("Arithmetic", game.binding.tvSubjectTitle.text.toString())
        press(game.binding.topBanner.findViewById<View>(CommonR.id.iv_copy)!!)
        val again = shadowOf(app).nextStartedActivity
        assertEquals(GameSubjectSelectActivity::class.java.name, again?.component?.className)
        // A missing extra reads as false here, so the assertion fails unless the map sets the
        // flag.
        assertTrue(again!!.getBooleanExtra("extra_from_map", false))
        game.finish()
    }

    /** The challenge menu's hub item: the server's XP and level, a finished challenge's XP claimed from its row, then the level up. */
    @Test
    fun dailyChallengeTabClaimsAFinishedChallengeAndLevelsUp() {
        // The server starts with 150 XP and five answers. The first claim below brings that to
        // 200, 50 more.
        val me = TestUser.onServer().apply { exp = 150; repeat(5) { apAnswers += JsonObject() } }
        configOn("challenge")
        val tab = openHubTab().supportFragmentManager.fragments.filterIsInstance<ChallengeFragment>().single()
        val user = tab.binding.challengeUserView
        TestUser.idleUntil { user.level == 1 && user.expPair == 150L to 100L }
        assertEquals(me.profile.get("nickname").asString, user.name)
        val rows = tab.binding.challengeList.findViewById<RecyclerView>(R.id.recycler_view)!!
        rows.layoutAll()
        // The button on the first challenge row claims that challenge's XP.
        press(rows.getChildAt(0).findViewById<View>(R.id.button)!!)
        TestUser.idleUntil { user.expPair == 200L to 100L }
        assertEquals(200L, me.exp)
        assertTrue(tab.childFragmentManager.fragments.any { it is ExpDialog })
        val levels = tab.binding.prideView.findViewById<RecyclerView>(R.id.recycler_view)!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        levels.layoutAll()
        // firstNotNullOf returns the first row that has next_level_tv, and throws if no row has
        // one.
        press((0 until levels.childCount).firstNotNullOf { levels.getChildAt(it).findViewById<View>(R.id.next_level_tv) })
        TestUser.idleUntil { user.level == 2 }
        // The level and XP are checked on the server's record, not only on the view.
        assertEquals(2 to 100L, me.level to me.exp)
    }
}
