/*
 * Drives NewsletterActivity as a user would, with an invalid address first and then a valid one.
 * send types into the edit field, lets queued main-looper work run and clicks subscribe. An
 * invalid address must show the error toast and leave the server's newsletter field unset. A valid
 * one must store the address, complete task 5 and raise the balance to 25. It must also finish the
 * activity with RESULT_OK.
 */
package com.draratec.torralin.reward

import android.app.Activity
import android.widget.EditText
import com.draratec.torralin.home.R
import com.draratec.torralin.reward.newsletter.NewsletterActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewsletterTest {
    private val server = StandInBackend.start()

    @Test
    fun anEmailSubscribesAndCompletesTheTaskAndAnInvalidOneIsRefused() {
        TestUser.signIn()
        val activity = Robolectric.buildActivity(NewsletterActivity::class.java).setup().get()
        val user = TestUser.onServer()
        fun send(text: String) {
            activity.findViewById<EditText>(R.id.edit)!!.setText(text)
            // Runs main-looper work due within the next second of looper time, such as anything
            // the text change posted, before the click.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<android.view.View>(R.id.tv_subscribe)!!.performClick()
        }
        send("not an address")
        assertEquals("Newsletter error toast", ShadowToast.getTextOfLatestToast())
        assertNull(user.newsletter)

        send("student@example.com")
        // Waits until the activity finishes, so the server-side checks below run after it.
        TestUser.idleUntil { activity.isFinishing }
        assertEquals("student@example.com", user.newsletter)
        assertTrue(5 in user.completedTasks)                    // the newsletter task, with its reward
        assertEquals(25L, user.earned)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
