package com.draratec.torralin.common.auth

import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        assertEquals("Bearer ${UserManager.getToken()}", server.requestsTo("/api/v1/getUserInfo").last().headers["authorization"])
    }

    @Test
    fun signOutAndA401ClearTheUser() {
        UserManager.signOut()
        assertFalse(UserManager.isLoggedIn())
        assertEquals("", UserInfoUtils.getNickname())

        TestUser.signIn()
        server.answerNext("/api/v1/getUserInfo", 401)
        runCatching { runBlocking { UserManager.fetchUserInfo() } }
        assertFalse(UserManager.isLoggedIn())
    }

    @Test
    fun vipFollowsTheServersFlag() {
        assertFalse(UserInfoUtils.isCurrentUserVip())
        TestUser.onServer().isVip = true
        runBlocking { UserManager.fetchUserInfo() }
        TestUser.idleUntil { UserInfoUtils.isCurrentUserVip() }
        assertTrue(UserInfoUtils.isCurrentUserVip())
    }
}
