package com.draratec.torralin

import ad.LoadedAdResult
import ad.config.model.AdConfig
import ad.config.model.ConfigResponse
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.home.R
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.challenge.ChallengeFragment
import com.draratec.torralin.splash.login.LoginActivity
import com.draratec.torralin.splash.welcome.WelcomeActivity
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.testing.TestUser
import com.draratec.torralin.common.ad.admob.RewardedAdProvider
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.testing.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    private val server = StandInBackend.start()

    @Test
    fun aSignedOutStartGoesToTheLoginRoute() {
        ShadowChoreographer.setPaused(true)   // frames come as time passes, as on a device (the splash skips frames until it is done)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, launcher)
        val screen = AppDriver.launch(intent.setClassName(app, launcher))
        assertEquals(LoginActivity::class.java, screen.javaClass)
        // its sign-in button is on the screen (the start command's screenshot shows it)
        assertTrue((screen as LoginActivity).binding.loginTv.getGlobalVisibleRect(android.graphics.Rect()))
    }

    @Test
    fun aSignedInStartOpensHomeOnce() {
        ShadowChoreographer.setPaused(true)
        TestUser.signIn()
        val app = RuntimeEnvironment.getApplication()
        AppDriver.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        AppDriver.settle()                                              // the user is loaded and the app-open ad is skipped
        val opened = generateSequence { AppDriver.nextStarted() }.map { it.component?.className }.toList()
        assertEquals(opened.toString(), 1, opened.count { it == HomeActivity::class.java.name })
    }

    /** Starts the app signed out and signs in as [email] with the Login screen's "Email Login"; returns the Login screen. */
    private fun emailLoginFromTheStart(email: String): LoginActivity {
        ShadowChoreographer.setPaused(true)
        DeveloperConfig.isOpenDeveloperMode = true                      // the developer mode shows the "Email Login" entry
        val app = RuntimeEnvironment.getApplication()
        val login = AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as LoginActivity
        AppDriver.press(login, R.id.not_now_tv)
        val dialog = login.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
        dialog.findViewById<EditText>(R.id.email_et)!!.setText(email)
        dialog.findViewById<EditText>(R.id.password_et)!!.setText("secret")
        dialog.findViewById<View>(R.id.confirm_tv)!!.performClick()
        // signed in once the user is loaded too (the token is kept before): the next screen is opened then
        TestUser.idleUntil { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(UserManager.isLoggedIn())
        return login
    }

    @Test
    fun aFirstEmailSignInOnTheLoginScreenOpensTheWelcomeSteps() {
        try {
            val login = emailLoginFromTheStart("new.student@example.com")
            assertEquals(WelcomeActivity::class.java, AppDriver.follow(login).javaClass)
            assertTrue(login.isFinishing)
        } finally {
            DeveloperConfig.isOpenDeveloperMode = false
        }
    }

    @Test
    fun aFirstSignInSeesTheSwitchesOfTheServersConfigWithoutARestart() {
        server.store.abTests["challenge"] = 2L                          // the server puts users in the challenge menu
        try {
            val login = emailLoginFromTheStart("first.switch@example.com")
            ShadowChoreographer.setPaused(false)                       // the steps' animations play through
            val welcome = AppDriver.follow(login) as WelcomeActivity
            walkTheWelcomeSteps(welcome)
            AppDriver.follow(welcome)                                   // Home replaces the steps
            val home = ActivityUtils.getActivityList().filterIsInstance<HomeActivity>().single()
            home.binding.bottomView.selectedItemId = R.id.menu_learning_hub   // as a tap on the item
            AppDriver.settle()
            assertTrue(home.supportFragmentManager.fragments.any { it is ChallengeFragment })   // the challenge menu's hub item
        } finally {
            DeveloperConfig.isOpenDeveloperMode = false
            ConfigManager.configLiveData.value = null
        }
    }

    @Test
    fun aReturningUsersSignInOnTheLoginScreenOpensHome() {
        val grade = SubjectCatalog.selectedGrade
        try {
            TestUser.signIn("returning@example.com")                     // registered earlier, the welcome steps done
            SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]
            UserManager.signOut()
            val login = emailLoginFromTheStart("returning@example.com")
            AppDriver.follow(login)                                     // Home asks for the notification permission on top
            assertFalse(ActivityUtils.getActivityList().filterIsInstance<HomeActivity>().single().isFinishing)
            assertTrue(login.isFinishing)
        } finally {
            DeveloperConfig.isOpenDeveloperMode = false
            SubjectCatalog.selectedGrade = grade
        }
    }

    @Test
    fun aSignedInStartKeepsTheLastConfigsSwitchesWhenTheServersConfigComesWithoutData() {
        server.store.abTests["challenge"] = 2L                          // the sign-in's config puts the user in the challenge menu
        TestUser.signIn()
        server.answerNext("/api/v1/getAbConfig", 200, 3)                // this start's config replies carry no data
        try {
            ShadowChoreographer.setPaused(true)
            val app = RuntimeEnvironment.getApplication()
            AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            val home = ActivityUtils.getActivityList().filterIsInstance<HomeActivity>().single()
            home.binding.bottomView.selectedItemId = R.id.menu_learning_hub   // as a tap on the item
            AppDriver.settle()
            assertTrue(home.supportFragmentManager.fragments.any { it is ChallengeFragment })   // the last config's challenge menu
        } finally {
            ConfigManager.configLiveData.value = null
        }
    }

    @Test
    fun anAdUnitWithoutFillHandsTheLoadToTheNextUnitOfThePlacement() {
        AppDriver.settle()                                             // the app's own config load is done
        ConfigManager.configLiveData.value =
            ConfigResponse(adConfig = AdConfig(listOf("unit-a", "unit-b"), emptyList(), null, null, null, null))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: LoadedAdResult? = null
        AdRepository.loadAd(activity, "reward_earn_energy") { result = it }
        AppDriver.settle()
        assertFalse(result!!.loaded)                                   // the stand-in SDK fills no unit
        assertEquals("unit-b", (result!!.loader as RewardedAdProvider).unitId)
        assertEquals("reward_earn_energy", result!!.adContext.placement)
    }
}
