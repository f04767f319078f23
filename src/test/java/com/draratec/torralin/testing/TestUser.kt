package com.draratec.torralin.testing

import android.os.Looper
import com.draratec.torralin.common.auth.UserManager
import org.robolectric.Shadows.shadowOf

/**
 * Signs a test user in the way the app's email login does (UserManager.emailSignIn: the Firebase Auth stand-in, then the
 * backend's refreshToken and getUserInfo). Start [StandInBackend] first.
 */
object TestUser {
    fun signIn(email: String = "student@example.com", password: String = "secret") {
        var ok: Boolean? = null
        UserManager.emailSignIn(email, password) { success, _ -> ok = success }
        idleUntil { ok != null }
        check(ok == true) { "sign-in of $email failed" }
    }

    /** The signed-in test user's account on the stand-in server (a sign-in an earlier test left running may add another user). */
    fun onServer(email: String = "student@example.com") =
        StandInBackend.server.store.users.values.single { it.profile.get("email")?.asString == email }

    /** Runs the main looper until [done] holds, while work on other threads finishes (at most 10 s). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
