package com.draratec.torralin.home.account.invite

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.aleyn.router.LRouter
import com.draratec.torralin.AppDriver
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class InviteLinksTest {
    private val server = StandInBackend.start()

    /** A friend who opens the invite link the user shared from the invite screen has the user's code filled. */
    @Test
    fun theCodeOfAnInviteLinkIsFilledForTheFriendWhoOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        TestUser.signIn()
        LRouter.build("/quavaro/Invite").navigation(app)
        val invite = Robolectric.buildActivity(InviteActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppDriver.press(invite.binding.shareTv)
        var shared: Intent? = null
        TestUser.idleUntil { shared = shadowOf(app).nextStartedActivity ?: shared; shared?.action == Intent.ACTION_SEND }
        val link = shared!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast('\n')

        TestUser.signIn("friend@example.com")
        SubjectCatalog.selectedGrade = SubjectCatalog.getSubjects()[8]  // a returning user: the home screen opens, not the welcome steps
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The system hands the https link to the activity whose filter takes it.
        ShadowChoreographer.setPaused(true)   // frames come as time passes (the link screen skips frames until it is done)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(view, 0)?.activityInfo?.name
        assertEquals(DeeplinkActivity::class.java.name, target)
        AppDriver.launch(view.setClassName(app, target!!))
        val friend = TestUser.onServer("friend@example.com")
        TestUser.idleUntil { TestUser.onServer().invites.isNotEmpty() }
        assertEquals(listOf(friend.id), TestUser.onServer().invites)
    }
}
