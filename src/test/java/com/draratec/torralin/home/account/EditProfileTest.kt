package com.draratec.torralin.home.account

import com.draratec.torralin.home.account.edit.EditProfileViewModel
import com.draratec.torralin.home.account.edit.loadProfile
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Edit profile: the save reaches the server; a refused save says why. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()
    private val me get() = server.store.users.values.single { it.profile.get("email")?.asString == "student@example.com" }

    @Before
    fun signIn() = TestUser.signIn()

    @Test
    fun aNicknameTheServerRefusesShowsItsMessage() {
        server.answerNext("/api/v1/updateUser", 1059)
        val model = EditProfileViewModel()
        model.loadProfile("Rude")
        TestUser.idleUntil { model.saveSuccess.value != null }
        assertEquals(false, model.saveSuccess.value)
        assertEquals(app.getString(com.draratec.torralin.strings.R.string.nickname_forbidden_toast), ShadowToast.getTextOfLatestToast())
        assertEquals(false, me.profile.get("nickname")?.asString == "Rude")
    }
}
