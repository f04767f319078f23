package com.draratec.torralin.common.auth

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.draratec.torralin.AppDriver
import com.draratec.torralin.testing.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GoogleLoginTest {
    @Test
    fun googleSignInWithNoAccountChosenEndsSignedOutWithTheFailureShown() {
        StandInBackend.start()
        // a gated action of a signed-out user opens the Google sign-in screen
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = AuthManager.signIn(host)!!
        val login = AppDriver.start(AppDriver.nextStarted()!!) as GoogleLoginActivity
        AppDriver.settle()
        // no Play services here: one-tap fails and the Google account picker is opened instead
        val picker = shadowOf(login).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", picker.intent.component?.className)
        // the picker comes back with no account (the user cancelled)
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_CANCELED, Intent())
        AppDriver.settle()
        assertEquals(false, result.value)
        assertFalse(UserManager.isLoggedIn())
        assertTrue(login.isFinishing)
        assertEquals("Login failed tip", ShadowToast.getTextOfLatestToast())
    }
}
