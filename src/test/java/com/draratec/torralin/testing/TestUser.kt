package com.draratec.torralin.testing

import android.os.Looper
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.repository.BookmarkRepository
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.runBlocking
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

    /** A conversation as the chat saves one (the app's own calls): created, then the question and its answer posted to it. */
    fun saveConversation(question: String): Long = runBlocking {
        val id = BookmarkRepository.createConversation(CreateConversationBody(isQuestion = false)).id
        QuavaRoRepository.api.postConversationMessage(QuavaRoRepository.getAuthorizationHeader(), ConversationMessageBody(id, question, 0, "answer", 0))
        id
    }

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
