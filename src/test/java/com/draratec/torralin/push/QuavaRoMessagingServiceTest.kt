/*
 * Delivers a data message straight to QuavaRoMessagingService's onMessageReceived, then follows
 * the posted notification. Its content PendingIntent must target DeeplinkActivity, with the link
 * as data and the push id as an extra. Creating DeeplinkActivity with that intent must then start
 * InviteActivity and finish itself.
 */
package com.draratec.torralin.push

import android.Manifest
import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.draratec.torralin.home.account.invite.DeeplinkActivity
import com.draratec.torralin.home.account.invite.InviteActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuavaRoMessagingServiceTest {
    @Test
    fun aPushWithALinkPostsANotificationWhoseTapOpensTheLinkedScreen() {
        val app = RuntimeEnvironment.getApplication()
        StandInBackend.start()
        TestUser.signIn()
        // Without this grant, posting can be refused on platform levels that need the runtime
        // notification permission, leaving no notification to read.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val link = "draratec://app/Invite"
        Robolectric.setupService(QuavaRoMessagingService::class.java).onMessageReceived(
            RemoteMessage(bundleOf("title" to "Invite friends", "message" to "Open it", "deeplink" to link, "msg_type" to "1", "push_id" to "7"))
        )

        // single also fails if the service posted more than one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DeeplinkActivity::class.java.name, intent.component?.className)
        assertEquals(link, intent.dataString)
        assertEquals("7", intent.getStringExtra("push_id"))
        // the tap: the link screen routes the link's path (/quavaro/Invite) to its page and closes
        val linkScreen = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).create().get()
        assertEquals(InviteActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(linkScreen.isFinishing)
    }
}
