package com.draratec.torralin.home.account.subscribe.trial

import android.content.Intent
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The free-trial page of another version (nothing here opens it), started by intent with its source. */
@RunWith(RobolectricTestRunner::class)
class FreeTrialTest {
    private val app = RuntimeEnvironment.getApplication()
    init { StandInBackend.start() }

    @Before
    fun signIn() = TestUser.signIn()

    @Test
    fun trialShowsTheServersFirstPlanAndItsStartEndsUnpaid() {
        val intent = Intent(app, FreeTrialActivity::class.java).putExtra("source", "3")
        val screen = Robolectric.buildActivity(FreeTrialActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        ComposeScreen.waitFor(root, "$9.99")
        assertEquals("3", screen.source)
        ComposeScreen.press(root, "Super ai start free trial")
        // The toast arrives only after queued work runs, so the loop idles until a toast exists;
        // without it the next assertion could read null.
        TestUser.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Can't find product, please try again later", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.isVip())
    }
}
