package com.draratec.torralin.common.auth

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.draratec.torralin.AppDriver
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.home.R
import com.draratec.torralin.splash.login.LoginActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.Utils

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    /**
     * server holds what StandInBackend.start returns, as the last expression of the let block, so
     * tests can read recorded requests and queue answers.
     */
    private val server = RuntimeEnvironment.getApplication().let {
        // what the app's Application and blankj's start-up provider set up
        MMKV.initialize(it)
        Utils.init(it)
        StandInBackend.start()
    }

    @Before
    fun signIn() = TestUser.signIn()

    @Test
    fun signInGivesAUserWhoseTokenTheNextCallCarries() {
        assertTrue(UserManager.isLoggedIn())
        assertEquals("student", UserInfoUtils.getNickname())
        runBlocking { UserManager.fetchUserInfo() }
        // The last recorded getUserInfo request must carry the current token prefixed with "Bearer
        // ".
        assertEquals("Bearer ${UserManager.getToken()}", server.requestsTo("/api/v1/getUserInfo").last().headers["authorization"])
    }

    @Test
    fun signOutAndA401ClearTheUser() {
        UserManager.signOut()
        assertFalse(UserManager.isLoggedIn())
        // After sign-out the nickname reads back as an empty string.
        assertEquals("", UserInfoUtils.getNickname())

        TestUser.signIn()
        // Only the next getUserInfo answer is a 401; runCatching swallows whatever the call
        // throws, since only the signed-out state is checked.
        server.answerNext("/api/v1/getUserInfo", 401)
        runCatching { runBlocking { UserManager.fetchUserInfo() } }
        assertFalse(UserManager.isLoggedIn())
    }

    @Test
    fun vipFollowsTheServersFlag() {
        assertFalse(UserInfoUtils.isCurrentUserVip())
        TestUser.onServer().isVip = true
        runBlocking { UserManager.fetchUserInfo() }
        // The VIP state is polled rather than read once, because it may change after fetchUserInfo
        // returns.
        TestUser.idleUntil { UserInfoUtils.isCurrentUserVip() }
        assertTrue(UserInfoUtils.isCurrentUserVip())
    }

    @Test
    fun emailLoginOfASignedInUserUnregistersTheEmailAndSignsOut() {
        DeveloperConfig.isOpenDeveloperMode = true                      // the developer mode shows the "Email Login" entry
        try {
            val account = TestUser.onServer()
            val login = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)) as LoginActivity
            AppDriver.press(login, R.id.not_now_tv)
            // Pressing not_now_tv must leave exactly one dialog fragment; single() throws
            // otherwise.
            val dialog = login.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
            dialog.findViewById<View>(R.id.confirm_tv)!!.performClick()  // "UnRegister" for a signed-in user
            TestUser.idleUntil { !UserManager.isLoggedIn() }
            assertFalse(UserManager.isLoggedIn())
            assertNull(account.profile.get("email"))
        } finally {
            DeveloperConfig.isOpenDeveloperMode = false
        }
    }
}
