package com.draratec.torralin.splash.ad

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.invite.DeeplinkActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalLinksTest {
    /** A link to `/quavaro/ExternalLinks` hands its (encoded) address to the system's browser and leaves nothing of the app open. */
    @Test
    fun anExternalLinkOpensItsAddressInTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        StandInBackend.start()
        TestUser.signIn()
        val address = "https://example.com/offer?a=1&b=2"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("draratec://app/ExternalLinks?extraUrl=" + Uri.encode(address)))
        // the system hands the app's link to the activity whose filter takes it
        assertEquals(DeeplinkActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        val link = Robolectric.buildActivity(DeeplinkActivity::class.java, view).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val route = shadowOf(app).nextStartedActivity
        assertEquals(ExternalLinksActivity::class.java.name, route?.component?.className)
        val screen = Robolectric.buildActivity(ExternalLinksActivity::class.java, route).create().get()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to address, browser?.action to browser?.dataString)
        assertTrue(link.isFinishing && screen.isFinishing)
    }

    /** A Browser link goes to Home, which opens its (encoded) address in the system's browser. */
    @Test
    fun aBrowserLinkOpensItsAddressFromHome() {
        val app = RuntimeEnvironment.getApplication()
        StandInBackend.start()
        TestUser.signIn()
        val address = "https://example.com/help?a=1&b=2"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("draratec://quavaro/Browser?extraUrl=" + Uri.encode(address)))
        val link = Robolectric.buildActivity(DeeplinkActivity::class.java, view).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val started = ArrayList<Intent>()
        TestUser.idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started).any { it.action == Intent.ACTION_VIEW } }
        assertEquals(address, started.single { it.action == Intent.ACTION_VIEW }.dataString)
        assertTrue(link.isFinishing)
    }

    /** A link to a path the route table does not know opens nothing and closes the link screen, without a crash. */
    @Test
    fun aLinkToAnUnknownPathOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        StandInBackend.start()
        TestUser.signIn()
        val link = Robolectric.buildActivity(DeeplinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("draratec://app/NoSuchPage?a=1"))).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(link.isFinishing)
    }
}
