package com.draratec.torralin.home.hub

import android.os.Looper
import ad.config.model.AbTestInfo
import ad.config.model.ConfigResponse
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.R
import com.draratec.torralin.home.challenge.ChallengeFragment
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

/** The Learning Hub item of Home's bottom bar: the hub's cards, or the daily challenge in the challenge menu. */
@RunWith(RobolectricTestRunner::class)
class HubTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    @Before
    fun signIn() {
        TestUser.signIn()
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]
        ConfigManager.configLiveData.value = null   // no menu variant left from an earlier test
    }

    private val homes = ArrayList<org.robolectric.android.controller.ActivityController<HomeActivity>>()

    @After
    fun closeHome() {
        homes.forEach { it.pause().stop().destroy() }
        ConfigManager.configLiveData.value = null   // the menu variant stays with this test
    }

    private fun openHubTab(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).also { homes += it }.setup().get()
        home.binding.bottomView.selectedItemId = R.id.menu_learning_hub   // as a tap on the item
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        while (shadowOf(app).nextStartedActivity != null) Unit   // what home itself started
        return home
    }

    @Test
    fun hubTabsApCardOpensTheApList() {
        val hub = openHubTab().supportFragmentManager.fragments.filterIsInstance<HubFragment>().single()
        hub.binding.apTest.getChildAt(0).performClick()   // the card
        assertEquals(ApTestActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun challengeMenusHubTabIsTheDailyChallengeWithTheServersLevel() {
        val me = TestUser.onServer().apply { level = 3 }
        ConfigManager.configLiveData.value = ConfigResponse(abtest = listOf(AbTestInfo(1, "challenge", 2)))
        val tab = openHubTab().supportFragmentManager.fragments.filterIsInstance<ChallengeFragment>().single()
        TestUser.idleUntil { tab.viewModel.challengeData.value?.level == 3 }
        assertEquals(me.profile.get("nickname").asString, tab.binding.challengeUserView.name)
    }
}
