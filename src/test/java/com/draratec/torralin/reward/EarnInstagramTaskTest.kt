/*
 * Opens EarnRewardFragment in a plain host, waits for its task list and presses the
 * follow-on-Instagram row. It then checks two effects in order: the server records TaskType.INS as
 * completed, and then a VIEW intent for the page is started.
 */
package com.draratec.torralin.reward

import com.draratec.torralin.AppDriver.press
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.model.TaskType
import com.draratec.torralin.home.R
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

/** The Earn tab's follow-on-Instagram row: it claims its task, then opens the app's Instagram page. */
@RunWith(RobolectricTestRunner::class)
class EarnInstagramTaskTest {
    /**
     * Started as the instance is constructed, so the server is running before sign-in.
     */
    private val server = StandInBackend.start()

    @Test
    fun followingOnInstagramClaimsTheTaskAndOpensThePage() {
        TestUser.signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val fragment = EarnRewardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A non-null task event means the rows hold the server's tasks and can be pressed.
        TestUser.idleUntil { fragment.viewModel.userTaskResultEvent.value != null }

        press(fragment.binding.instagramTask.findViewById<View>(R.id.task_tv)!!, thenIdle = true)
        TestUser.idleUntil { TaskType.INS.id in TestUser.onServer().completedTasks }
        assertTrue(TaskType.INS.id in TestUser.onServer().completedTasks)
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // The page opens only after the claim, so the test waits for a started activity instead of
        // reading it at once.
        TestUser.idleUntil { started.peekNextStartedActivity() != null }
        val opened = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://instagram.com/example_app", opened?.dataString)
    }
}
