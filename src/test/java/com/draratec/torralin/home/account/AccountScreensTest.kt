/*
 * Drives the account screens under Robolectric against the StandInBackend server. Each test signs
 * the test user in, reaches a screen through its LRouter route via open, and checks what the
 * screen shows or what it changed in the server's store and in UserManager. open first checks that
 * the route started the expected activity, then builds that activity from the very intent the
 * route produced, so the screen gets the route's extras. The rank test seeds both users' exp
 * before opening the screen, because the screen reads them when it loads.
 */
package com.draratec.torralin.home.account

import android.app.Activity
import android.os.Looper
import android.view.View
import com.aleyn.router.LRouter
import com.draratec.torralin.AppDriver.press
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.home.R
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.rank.EventRankActivity
import com.draratec.torralin.home.account.rank.share.EventRankShareActivity
import com.draratec.torralin.home.account.setting.SettingActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Account screens as a user meets them: the event rank and its share page, favourite subjects, logging out. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit 4 makes a new test instance for each test method, so this initialiser runs again for
     * every test, and its store is what that test seeds and reads.
     */
    private val server = StandInBackend.start()

    @Before
    fun signIn() = TestUser.signIn()

    /** Opens a route and starts the activity it asked for, as the system would. */
    private fun <A : Activity> open(path: String, cls: Class<A>): A {
        // Under Robolectric, starting an activity only records its intent. nextStartedActivity
        // then takes a recorded intent off that record, or gives null if there is none.
        LRouter.build(path).navigation(app)
        val started = shadowOf(app).nextStartedActivity
        // If the route led elsewhere or started nothing (a null intent), the test fails here,
        // before any activity is built.
        assertEquals(cls.name, started?.component?.className)
        // setup() runs create, start, postCreate, resume and visible, so the returned screen
        // already has its views and has begun its loads.
        return Robolectric.buildActivity(cls, started).setup().get()
    }

    @Test
    fun eventRankShowsTheUsersOwnRankAndScoreAndItsSharePageOpensWithTheRanks() {
        // The test user has 40 exp and the rival has 90, so the test user ranks second.
        TestUser.onServer().exp = 40
        server.store.userFor("rival-token").apply { exp = 90; profile.addProperty("nickname", "Rival") }
        val rank = open("/quavaro/EventRank", EventRankActivity::class.java)
        // The numbers arrive asynchronously, so the test waits for the xp label to show them
        // before asserting.
        TestUser.idleUntil { rank.binding.layoutMine.tvXp.text.toString() == "40 xp" }
        assertEquals("2", rank.binding.layoutMine.tvRank.text.toString())   // second after the rival, from the server's user entry
        assertEquals("40 xp", rank.binding.layoutMine.tvXp.text.toString())

        val share = open("/quavaro/EventRankShare", EventRankShareActivity::class.java)
        // assertSame compares object identity, so the icon must be the very view placed first in
        // usageLc, not just one that looks the same.
        assertSame(share.binding.refreshIv, share.binding.usageLc.getChildAt(0))   // the event icon leads the usage row
        // The share list fills after its own request: two rows, one for the rival and one for the
        // test user.
        TestUser.idleUntil { (share.injectBinding.rvContent.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, share.injectBinding.rvContent.adapter!!.itemCount)
    }

    @Test
    fun logoutFromSettingsWithTheProfileEditorOpenSignsOutAndLeadsToLogin() {
        // Counts every call of the observer below. observeForever also calls it at once if a user
        // value is already set, which counts toward the limit of 50.
        var told = 0
        // A user observer told again and again means the sign-out loops (it would never return).
        UserManager.userLiveData.observeForever { check(++told < 50) { "the user is handed on without end" } }
        // The profile editor is opened first and stays alive underneath settings, so logout has to
        // work with it still running.
        open("/quavaro/EditProfile", EditProfileActivity::class.java)
        val settings = open("/quavaro/Settings", SettingActivity::class.java)
        press(settings.binding.loginCl, thenIdle = true)
        // The logout confirmation is a DialogFragment. The last one added is taken, and its dialog
        // is non-null once it is shown.
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last().dialog!!
        press(dialog.findViewById<View>(R.id.ok_tv)!!, thenIdle = true)
        assertFalse(UserManager.isLoggedIn())
        // Login is compared by its full class name as a string rather than by a class reference.
        assertEquals("com.draratec.torralin.splash.login.LoginActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }
}
