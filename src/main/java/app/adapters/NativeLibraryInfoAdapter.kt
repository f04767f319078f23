/*
 * Adapts one object to several roles: a task listener that hands a new push token to PushManager,
 * a device-info extractor that reports the app's minSdkVersion, a JSON parser that builds
 * BuildIdInfo from three required strings, and a component provider that switches on kind. The
 * companion holds small string-building and logging helpers. Nothing is stored besides kind.
 */
package app.adapters

import android.content.Context
import android.os.Build
import android.util.JsonReader
import com.draratec.torralin.push.PushManager
import com.google.android.gms.internal.ads.zzdt
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.mbridge.msdk.foundation.tools.af
import components.SessionComponentProvider
import components.SessionRequest
import crashreport.BuildIdInfo
import platform.LibraryVersions
import splash.KeepCondition

class NativeLibraryInfoAdapter(@JvmField val kind: Int) : LibraryVersions.Extractor, SessionComponentProvider, KeepCondition, OnCompleteListener<Any?>, EventSerializer.Parser {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            // Failed tasks are ignored. A null or non-String result makes this cast throw.
            val token = task.getResult() as String
            PushManager.updateToken(token)
        }
    }

    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo ?: return ""
        // minSdkVersion is read only on API 24 and newer, so a minSdk of 21 yields "21" there and
        // an empty string on older devices.
        return if (Build.VERSION.SDK_INT >= 24) applicationInfo.minSdkVersion.toString() else ""
    }

    override fun shouldKeep(): Boolean {
        return false
    }

    override fun parse(reader: JsonReader): BuildIdInfo {
        reader.beginObject()
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "arch" -> arch = reader.nextString()
                    ?: throw NullPointerException("Null arch")
                "libraryName" -> libraryName = reader.nextString()
                    ?: throw NullPointerException("Null libraryName")
                "buildId" -> buildId = reader.nextString()
                    ?: throw NullPointerException("Null buildId")
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // All three keys are required; an object with only arch gives "Missing required
        // properties: libraryName buildId".
        if (arch == null || libraryName == null || buildId == null) {
            val missing = StringBuilder()
            if (arch == null) missing.append(" arch")
            if (libraryName == null) missing.append(" libraryName")
            if (buildId == null) missing.append(" buildId")
            throw IllegalStateException("Missing required properties:$missing")
        }
        return BuildIdInfo(arch, libraryName, buildId)
    }

    /**
     * Only kind 1 uses request; every other kind returns ExecutorsRegistrar.c.get() and ignores
     * it.
     */
    override fun create(request: SessionRequest): Any? =
        when (kind) {
            1 -> TransportRegistrar.a(request)
            else -> ExecutorsRegistrar.c.get()
        }

    // Shared string-building and logging helpers
    companion object {
        @JvmStatic
        fun joinListAndChar(sb: StringBuilder, list: List<*>, c: Char): String {
            sb.append(list)
            sb.append(c)
            return sb.toString()
        }
        @JvmStatic
        fun buildStringBuilder(count: Int, a: String, b: String, c: String, d: String): StringBuilder {
            // count is appended fourth even though it is the first argument, so (3, "x", "y", "z",
            // "!") gives "xyz3!".
            return StringBuilder(a).append(b).append(c).append(count).append(d)
        }
        @JvmStatic
        fun logWithIndex(index: Int, prefix: String, tag: String) {
            af.a(tag, prefix + index)
        }
        @JvmStatic
        fun reportError(value: String?, tag: String, message: String) {
            // A null value becomes the text "null" here, not an empty string.
            zzdt.zzf(message, tag + value.toString())
        }
    }
}
