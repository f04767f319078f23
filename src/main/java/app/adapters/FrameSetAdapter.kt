/*
 * Adapts one object to four roles: a transition callback that hands the transition straight on, a
 * JSON parser that builds ThreadInfo, a provider that builds its component from the session
 * request, and a capture-result check. The companion adds a router helper, which signs the user
 * out before building a Navigator, and an error helper that reports a message and then throws. No
 * state is kept between calls.
 */
package app.adapters

import android.content.Intent
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.util.JsonReader
import androidx.transition.m_2
import app.actions.ErrorReporter
import camera.ActionBuilder
import com.aleyn.router.LRouter
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.UserManager
import com.google.firebase.abt.component.AbtRegistrar
import components.SessionComponentProvider
import components.SessionRequest
import crashreport.ThreadInfo

class FrameSetAdapter : EventSerializer.Parser, m_2.h_2, SessionComponentProvider, ActionBuilder.CaptureStep.ResultCheck {
    override fun c(callback: m_2.g_2, transition: m_2, forward: Boolean) {
        callback.c(transition)
    }

    override fun parse(reader: JsonReader): ThreadInfo {
        // Bit 1 records that importance was read, because an Int key has no null marker in the
        // JSON loop.
        var setFlags = 0
        var name: String? = null
        var importance: Int? = null
        var frames: List<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "importance" -> {
                    importance = reader.nextInt()
                    setFlags = setFlags or 1
                }
                "name" -> name = reader.nextString()
                    ?: throw NullPointerException("Null name")
                "frames" -> frames = EventSerializer.parseArray(
                    reader,
                    EventQueue()
                ) ?: throw NullPointerException("Null frames")
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // The importance!! cannot throw here because the bit is set only right after importance is
        // assigned. If a key is missing, the message lists it; with only name present it reads
        // "Missing required properties: importance frames".
        if (setFlags == 1 && name != null && frames != null)
            return ThreadInfo(name, importance!!, frames)
        val missing = StringBuilder()
        if (name == null) missing.append(" name")
        if ((setFlags and 1) == 0) missing.append(" importance")
        if (frames == null) missing.append(" frames")
        throw IllegalStateException("Missing required properties:$missing")
    }

    override fun create(request: SessionRequest): Any {
        return AbtRegistrar.a(request)
    }

    override fun check(result: TotalCaptureResult): Boolean {
        return ActionBuilder.checkResult(result, false)
    }

    // Shared navigation and error helpers
    companion object {
        @JvmStatic
        fun buildNavigator(path: String, intent: Intent?, flags: Int, extra: Any?, bundle: Bundle): Navigator.Builder {
            // Sign-out runs on every call, before either build path. For example, flags 3 has the
            // value-2 bit set, so the router builds from path alone.
            UserManager.signOut()
            // Bit 1 of flags leaves the intent argument at its default
            val builder = if ((flags and 2) != 0) LRouter.build(path) else LRouter.build(path, intent)
            return builder.flatBundle(bundle)
        }
        @JvmStatic
        fun reportAndThrow(sb: StringBuilder, code: Int, a: String, b: String, c: String): Nothing {
            sb.append(code)
            sb.append(a)
            sb.append(b)
            sb.append(c)
            ErrorReporter.raise(sb.toString())
            // The throw after raise keeps the Nothing return type, even if raise returns. For
            // example, code 5 with "a", "b" and "c" appends "5abc".
            throw NullPointerException()
        }
    }
}
