package com.draratec.torralin.common.auth

import com.google.android.gms.tasks.OnFailureListener
import y.c0_2

/**
 * Attaches the release completer of a session under its lock, or forwards a sign-in failure
 * to the error handler of [GoogleLoginHelper].
 */
class ReleaseCompleterCallback(val target: Any) : OnFailureListener, J0.b_2.c_2<Void?> {
    /**
     * The null check and the assignment share session.a's lock, so two concurrent attaches cannot
     * both see k as null.
     */
    override fun d(completer: J0.b_2.a_2<Void?>): Any? {
        val session = target as c0_2
        synchronized(session.a) {
            d1.f_2.f("Release completer expected to be null", session.k == null)
            session.k = completer
            return "Release[session=$session]"
        }
    }

    override fun onFailure(e: Exception) {
        val helper = target as GoogleLoginHelper
        // runCatching swallows anything errorHandler throws, so it never escapes the failure
        // listener.
        runCatching { helper.errorHandler(e) }
    }
}
