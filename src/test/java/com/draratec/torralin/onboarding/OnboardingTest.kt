/*
 * Starts OnboardingActivity and SignUpActivity by intent and drives their Compose screens through
 * ComposeScreen, reading and pressing on-screen texts from the window's decor view. The first test
 * seeds AppSettings with a saved onboarding state and checks that the activity resumes on that
 * page. After "Onboarding continue" is pressed, it checks that the next page is written back to
 * AppSettings. The second test seeds a gender code, then checks the label shown and the start of
 * Google sign-in.
 */
package com.draratec.torralin.onboarding

import android.content.Intent
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.onboarding.signup.SignUpActivity
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The compose onboarding and its sign-up (another version's; nothing here opens them), started by intent. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs when JUnit builds a test instance, so the backend is up before each test body.
     */
    init { StandInBackend.start() }

    @Test
    fun onboardingOpensOnTheSavedPageAndSavesTheNextOne() {
        // The state is stored as the string form of a page and a count; parse reads the same form
        // back at the end.
        AppSettings.onboardingState = storage.OnboardingState(LevelEvents.INFO_FILL, 3).stringify()
        AppSettings.onboardingStateTime = System.currentTimeMillis()
        val root = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(app, OnboardingActivity::class.java)).setup().get().window.decorView
        TestUser.idleUntil { "Onboarding info fill" in ComposeScreen.texts(root) }
        assertTrue(ComposeScreen.texts(root).toString(), "Onboarding info fill" in ComposeScreen.texts(root))
        ComposeScreen.press(root, "Onboarding continue")
        TestUser.idleUntil { "Onboarding subject choose" in ComposeScreen.texts(root) }
        assertTrue("Onboarding subject choose" in ComposeScreen.texts(root))
        // Reading the page from AppSettings rather than from the screen shows the move was saved,
        // not only shown.
        assertEquals(LevelEvents.SUBJECT_CHOOSE, storage.OnboardingState.parse(AppSettings.onboardingState!!).currentPage)
    }

    @Test
    fun signUpShowsThePickedGenderAndSignsInWithGoogle() {
        // The assertion below expects this stored code to show as "Picker female".
        AppSettings.genderCode = 2
        val intent = Intent(app, SignUpActivity::class.java).putExtra("source", "onboarding")
        val screen = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        TestUser.idleUntil { ComposeScreen.texts(root).isNotEmpty() }
        assertEquals("onboarding", screen.source)
        assertTrue(ComposeScreen.texts(root).toString(), "Picker female" in ComposeScreen.texts(root))
        ComposeScreen.press(root, "Login with google")
        // The sign-in screen starts the next activity through the application, so it is taken from
        // the application's shadow.
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.draratec.torralin.common.auth.GoogleLoginActivity", next?.component?.className)
        assertEquals("onboarding", next?.getStringExtra("source"))
    }
}
