/*
 * Robolectric tests that open the game account page and its two editors directly, without routing.
 * The backend starts as each instance is built and `@Before` signs in, so every test begins signed
 * in against fresh server state reached through `TestUser.onServer()`. The account page is added
 * as a fragment to a bare AppCompatActivity. The profile and subject editors are started from
 * intents by `AppDriver.start`. Each test checks Compose texts read from the window's decor view,
 * then checks either the server profile or the activity result the picker set.
 */
package com.draratec.torralin.gamification

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.AppDriver
import com.draratec.torralin.gamification.account.GameAccountFragment
import com.draratec.torralin.gamification.account.edit.GameEditProfileActivity
import com.draratec.torralin.gamification.account.edit.subject.GameFavoriteSubjectActivity
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The game account page and its profile and subject editors, opened as their hosts would (no route names them). */
@RunWith(RobolectricTestRunner::class)
class GameAccountScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()

    @Before
    fun signIn() = TestUser.signIn()

    @Test
    fun theAccountPageShowsTheUserAndTheServersPacks() {
        // Set before the fragment is added, so the page's first load already finds the nickname
        // "Ada".
        TestUser.onServer().profile.addProperty("nickname", "Ada")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GameAccountFragment()).commitNow()
        // Waits for both a profile text and a pack name, so the check below runs only after the
        // profile and the packs are both shown.
        ComposeScreen.awaitUntil { ComposeScreen.texts(host.window.decorView).containsAll(listOf("Ada", "vip-monthly")) }
        val texts = ComposeScreen.texts(host.window.decorView)
        // The whole text list is the failure message, so a missing entry shows what was on screen
        // instead.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ada", "Free plan", "vip-monthly", "vip-quarterly", "vip-yearly")))
    }

    @Test
    fun theProfileEditorShowsTheServersProfileAndSavesTheEditedNickname() {
        TestUser.onServer().profile.addProperty("nickname", "Ada")
        val screen = AppDriver.start(Intent(app, GameEditProfileActivity::class.java))
        ComposeScreen.awaitUntil { "Ada" in ComposeScreen.texts(screen.window.decorView) }
        ComposeScreen.type(screen.window.decorView, "Nickname", "Bea")
        ComposeScreen.tap(screen.window.decorView, "Save")
        // Finishing is the sign that Save went through; the server profile is read only after
        // that.
        ComposeScreen.awaitUntil { screen.isFinishing }
        assertEquals("Bea", TestUser.onServer().profile.get("nickname").asString)
    }

    @Test
    fun theSubjectPickerStartsWithTheHandedSubjectsAndReturnsTheChosenOnes() {
        val (first, second) = SubjectCatalog.orderedSubjects.take(2)
        // The extra hands over only the first subject's key plus the level "Grade 9". The screen
        // must still list the second subject so it can be tapped.
        val intent = Intent(app, GameFavoriteSubjectActivity::class.java).putExtra("extra_data", """{"subjectIds":[${first.key}],"level":"Grade 9"}""")
        val screen = AppDriver.start(intent)
        AppDriver.settle()
        val root = screen.window.decorView
        assertTrue(ComposeScreen.texts(root).containsAll(listOf("Grade 9", app.getString(first.name), app.getString(second.name))))
        ComposeScreen.tap(root, app.getString(second.name))
        ComposeScreen.tap(root, "Confirm")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The order shows that tapping the second subject adds it after the handed one rather than
        // replacing it.
        assertEquals(listOf(first.key, second.key), shadowOf(screen).resultIntent.getIntArrayExtra("subject")!!.toList())
    }
}
