/*
 * Robolectric tests of RewardFragment in a bare AppCompatActivity. Before each test, `openPage`
 * signs in, adds the fragment and waits until the task list has loaded. One test taps the
 * newsletter task, then checks that the server records it as done and pays its points, that the
 * newsletter screen starts, and that the reloaded list drops the row. The other taps the daily
 * check-in and reads the reward back from the server. It then expects the same number in the
 * reward animation dialog and in the page's points text.
 */
package com.draratec.torralin.gamification

import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.AppDriver
import com.draratec.torralin.gamification.reward.RewardFragment
import com.draratec.torralin.gamification.reward.views.AnimatedRewardDialog
import com.draratec.torralin.reward.newsletter.NewsletterActivity
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The gamification reward page (RewardFragment) in a host activity, as a home pager holds it (nothing of the app opens it). */
@RunWith(RobolectricTestRunner::class)
class RewardPageTest {
    private val server = StandInBackend.start()
    /**
     * Lazy, so the host is first built inside `openPage`, after sign-in has run.
     */
    private val host by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val root get() = host.window.decorView
    /**
     * A getter, so each read fetches the current server user rather than a copy taken at
     * construction.
     */
    private val user get() = TestUser.onServer()

    @Before
    fun openPage() {
        TestUser.signIn()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RewardFragment()).commitNow()
        // Each test starts only once the task rows are on screen.
        ComposeScreen.awaitUntil { "Task subscribe newsletter" in ComposeScreen.texts(root) }
    }

    @Test
    fun theServersTasksAreListedAndARowClaimsItsTaskThenOpensItsPage() {
        val texts = ComposeScreen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Task subscribe newsletter", "+25", "Task earn ap quest", "+90")))
        ComposeScreen.tap(root, "Task subscribe newsletter")
        // Waits on the server's record of task 5 rather than on the UI, since the claim is a
        // server call.
        ComposeScreen.awaitUntil { 5 in user.completedTasks }
        // Assumes the user earned nothing before, so `earned` equals this task's 25.
        assertEquals(25L, user.earned)                                                    // task 5 gives 25
        assertEquals(NewsletterActivity::class.java.name, AppDriver.nextStarted()?.component?.className)
        // The row disappears only after the list reloads, which the test also has to wait for.
        ComposeScreen.awaitUntil { "Task subscribe newsletter" !in ComposeScreen.texts(root) }  // the reloaded list has it done
        assertFalse("Task subscribe newsletter" in ComposeScreen.texts(root))
    }

    @Test
    fun checkingInShowsTheDaysRewardInTheRewardAnimationAndAddsItsPoints() {
        ComposeScreen.tap(root, "Task earn daily check in")
        ComposeScreen.awaitUntil { host.supportFragmentManager.fragments.any { it is AnimatedRewardDialog } }
        // The check-in reward is not fixed, so it is read back from the server. For example, if
        // `earned` is 7, the dialog must show exactly "+7" and the page must show "Points: 7".
        val reward = user.earned
        // The reward must fall between 5 and 11 inclusive.
        assertTrue(reward in 5L..11L)
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<AnimatedRewardDialog>().single()
        assertEquals(listOf("+$reward"), ComposeScreen.texts(dialog.requireView()))
        // The page's points text updates separately from the dialog, so the test waits for it.
        ComposeScreen.awaitUntil { "Points: $reward" in ComposeScreen.texts(root) }
        assertTrue("Points: $reward" in ComposeScreen.texts(root))
    }
}
