/*
 * Checks that UserSurveyActivity loads the non-VIP survey URL for a plain user, and the VIP one
 * once the server marks the user VIP. openSurvey passes both URLs in the intent and waits for a
 * WebView to appear in the window. It then returns the URL that Robolectric's shadow recorded as
 * last loaded.
 */
package com.draratec.torralin.reward

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.gamification.reward.UserSurveyActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserSurveyTest {
    private val server = StandInBackend.start()
    private val vipUrl = "https://app.example/survey/vip"
    private val freeUrl = "https://app.example/survey/free"

    /**
     * Depth-first: the view itself if it is a WebView, else the first match among a ViewGroup's
     * children in order, and null when there is none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    private fun openSurvey(): String? {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserSurveyActivity::class.java)
            .putExtra("/EXTRA_VIP_URL", vipUrl).putExtra("/EXTRA_UNVIP_URL", freeUrl).putExtra("is_from_task_id", 11)
        val activity = Robolectric.buildActivity(UserSurveyActivity::class.java, intent).setup().get()
        TestUser.idleUntil { webViewIn(activity.window.decorView) != null }
        return shadowOf(webViewIn(activity.window.decorView)!!).lastLoadedUrl
    }

    @Test
    fun theSurveyPageIsTheVipOrTheNonVipOnePerUser() {
        TestUser.signIn()
        assertEquals(freeUrl, openSurvey())
        TestUser.onServer().isVip = true
        // Setting the flag on the server does not reach the app by itself: fetchUserInfo pulls it,
        // and the wait below lets the update land before the second activity opens.
        runBlocking { UserManager.fetchUserInfo() }
        TestUser.idleUntil { UserInfoUtils.isCurrentUserVip() }
        assertEquals(vipUrl, openSurvey())
    }
}
