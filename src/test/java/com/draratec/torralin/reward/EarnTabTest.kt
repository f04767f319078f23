/*
 * Runs four flows on EarnRewardFragment against the server StandInBackend starts. They cover the
 * listed task rewards and an IG story share that credits on backgrounding, the daily check-in and
 * its same-day refusal, the plugin row's dialog opening WebViewActivity, and three rows that claim
 * tasks 4, 6 and 9. Balances are read from the server's user record through the user property, so
 * each assertion checks what the server credited, not only what the tab shows.
 */
package com.draratec.torralin.reward

import com.draratec.torralin.AppDriver.press
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import appstate.AppStatusTracker
import com.draratec.torralin.common.utils.ShareState
import com.draratec.torralin.home.R
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.draratec.torralin.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Earn tab (EarnRewardFragment) of a signed-in user, in a host activity as HomeActivity's pager holds it. */
@RunWith(RobolectricTestRunner::class)
class EarnTabTest {
    private val server = StandInBackend.start()
    private lateinit var fragment: EarnRewardFragment
    /**
     * A getter, so each read fetches the user record again and sees credits made since the last
     * read.
     */
    private val user get() = TestUser.onServer()

    @Before
    fun openTab() {
        TestUser.signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        fragment = EarnRewardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        TestUser.idleUntil { fragment.viewModel.userTaskResultEvent.value != null }   // this load's tasks (the stored ones are an earlier run's)
    }

    /**
     * Takes the reward text a task row shows, such as "+25".
     */
    private fun rewardOf(row: View) = row.findViewById<TextView>(R.id.task_reward_tv)!!.text.toString()

    @Test
    fun theServersTasksAreListedAndAFinishedIgStoryShareClaimsItsReward() {
        assertEquals("+25", rewardOf(fragment.binding.newsletterSubscribeTask))       // task 5 on the server gives 25
        ShareState.pendingIgStory = true                                               // a story share was started
        // Calling every registered listener's onBackground acts as the app going to the background
        // while the share is pending, which is what leads to the claim here.
        AppStatusTracker.listeners.forEach { it.onBackground() }                       // and the app left for it
        TestUser.idleUntil { user.earned == 35L }
        assertEquals(35L, user.earned)                                                 // task 7's reward on the user's balance
    }

    @Test
    fun checkingInGivesTheDaysRewardOnceADay() {
        val checkIn = fragment.binding.checkInView.findViewById<View>(R.id.check_in_tv)!!
        press(checkIn, thenIdle = true)
        TestUser.idleUntil { fragment.viewModel.rewardEvent.value != null }
        val reward = fragment.viewModel.rewardEvent.value!!
        // The check-in reward varies; the test only bounds it to 5 through 11.
        assertTrue(reward in 5..11)
        // Equal to the reward because the user's balance starts at zero in this test; a reward of
        // 7, for example, leaves earned at 7.
        assertEquals(reward.toLong(), user.earned)
        press(checkIn, thenIdle = true)   // the same day again: refused
        TestUser.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Task earn checked", ShadowToast.getTextOfLatestToast())
        // The refused press credits nothing, so the balance still matches the first reward.
        assertEquals(reward.toLong(), user.earned)
    }

    @Test
    fun thePluginTaskOpensThePromotedPage() {
        press(fragment.binding.pluginTask.findViewById<View>(R.id.task_tv)!!, thenIdle = true)
        // The row opens its dialog in the fragment's child manager under this tag; its confirm
        // button starts the page.
        val dialog = fragment.childFragmentManager.findFragmentByTag("PluginDialog")!!
        press(dialog.requireView().findViewById<View>(R.id.btn_confirm)!!, thenIdle = true)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("extra_url")!!.startsWith("https://app.example/ext"))
    }

    @Test
    fun rateUsDiscordAndTikTokRowsClaimTheirUnfinishedTasks() {
        press(fragment.binding.commentTask.findViewById<View>(R.id.task_tv)!!, thenIdle = true)
        TestUser.idleUntil { 4 in user.completedTasks }          // rate us: task 4 (20) claimed
        press(fragment.binding.joinDiscordTask.findViewById<View>(R.id.task_tv)!!, thenIdle = true)
        TestUser.idleUntil { 6 in user.completedTasks }          // join Discord: task 6 (30) claimed
        // The balance is exactly the two claims: 20 from task 4 plus 30 from task 6 makes 50.
        assertEquals(50L, user.earned)
        press(fragment.binding.tiktokTask.findViewById<View>(R.id.task_tv)!!, thenIdle = true)
        TestUser.idleUntil { 9 in user.completedTasks }
        assertTrue(9 in user.completedTasks)                     // follow on TikTok: task 9 claimed
    }
}
