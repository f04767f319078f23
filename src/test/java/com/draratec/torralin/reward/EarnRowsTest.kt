/*
 * Each test opens EarnRewardFragment fresh in an AppCompat host, waits for the task load, clears
 * any activity already started during setup and then presses one row's task button through
 * AppDriver.press. The invite and newsletter rows are checked by the activity they start. The
 * newsletter row is also checked after the server marks the user subscribed: pressing it then
 * claims 25, both on the server and on the tab's balance, instead of opening a page. The watch-ad
 * row is checked by its count label and its error toast.
 */
package com.draratec.torralin.reward

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.AppDriver.press
import com.draratec.torralin.home.R
import com.draratec.torralin.home.account.invite.InviteActivity
import com.draratec.torralin.reward.newsletter.NewsletterActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The Earn tab's invite, newsletter and watch-ad rows, pressed as the user does. */
@RunWith(RobolectricTestRunner::class)
class EarnRowsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var fragment: EarnRewardFragment
    /**
     * The controller is kept, not just its activity, so a test can drive pause and resume.
     */
    private lateinit var host: ActivityController<AppCompatActivity>

    @Before
    fun openTab() {
        StandInBackend.start()
        TestUser.signIn()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = host.get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        fragment = EarnRewardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        TestUser.idleUntil { fragment.viewModel.userTaskResultEvent.value != null }
        // Drains the application's queue of started activities, so each assertion below sees only
        // what the pressed row started.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    @Test
    fun theInviteRowOpensTheInvitePage() {
        press(fragment.binding.shareTask.findViewById<View>(R.id.task_tv)!!, thenIdle = true)
        assertEquals(InviteActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theNewsletterRowOpensTheNewsletterPage() {
        press(fragment.binding.newsletterSubscribeTask.findViewById<View>(R.id.task_tv)!!, thenIdle = true)
        assertEquals(NewsletterActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theNewsletterRowClaimsTheRewardOnceTheUserHasSubscribed() {
        // Subscribed elsewhere: back on the tab, the row shows its task done (its reward no longer offered as to earn).
        TestUser.onServer().newsletter = "student@example.com"
        // Pausing and resuming the host replays a return to the tab; the wait below then checks
        // that the row picked up the server's change.
        host.pause().resume()
        val row = fragment.binding.newsletterSubscribeTask
        // A hidden reward label is the sign that the row now counts the task as done.
        TestUser.idleUntil { row.findViewById<View>(R.id.task_reward_tv)!!.visibility != View.VISIBLE }
        press(row.findViewById<View>(R.id.task_tv)!!, thenIdle = true)
        TestUser.idleUntil { fragment.viewModel.rewardBalance.value != null }
        assertEquals(25L, TestUser.onServer().earned)                  // task 5's reward claimed on the server
        assertEquals(25, fragment.viewModel.rewardBalance.value)       // and added to the tab's balance
        // Null means this press started no activity.
        assertNull(shadowOf(app).nextStartedActivity)                  // no newsletter page this time
    }

    @Test
    fun theWatchAdRowEndsInTheAdErrorWhenNoAdFills() {
        // The row shows the server's watched/limit count (0 of 1) on its button.
        assertEquals(app.getString(com.draratec.torralin.strings.R.string.task_earn_go_with_limit, "0", "1"),
            fragment.binding.watchAdTask.findViewById<android.widget.TextView>(R.id.task_tv)!!.text.toString())
        // With no ad filling, the press ends in the error toast, so the test waits for that exact
        // text.
        press(fragment.binding.watchAdTask.findViewById<View>(R.id.task_tv)!!, thenIdle = true)
        val error = app.getString(com.draratec.torralin.strings.R.string.task_earn_reward_ad_error)
        TestUser.idleUntil { ShadowToast.getTextOfLatestToast() == error }
        assertEquals(error, ShadowToast.getTextOfLatestToast())
    }
}
