/*
 * Adapts one object to several roles: a transition callback, a parser that builds a RolloutEntry
 * with a nested rolloutVariant, a continuation that always completes, a component provider that
 * returns the main executor, and an extractor that reports the installer package. The companion
 * converts between sp and pixels under font scaling. At a fontScale of 1.03 or more it uses a
 * curve from FontScaleCurves when one exists, and otherwise it scales linearly. It also holds
 * small map and builder helpers. No state is kept between calls.
 */
package app.adapters

import android.content.Context
import android.util.JsonReader
import androidx.transition.m_2
import app.ui2.ScreenDensity
import app.ui2.TextSize
import app.ui2.TextSizeType
import app.ui2.TextSizes
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import components.SessionComponentProvider
import components.SessionRequest
import crashreport.RolloutEntry
import crashreport.RolloutVariant
import executors.MainExecutor
import font.scale.FontScaleCurves
import kotlin.jvm.internal.Intrinsics
import platform.LibraryVersions

class RemoteConfigParamAdapter : EventSerializer.Parser, m_2.h_2, SuccessContinuation<com.google.firebase.remoteconfig.internal.c_2.a_2, Void?>, LibraryVersions.Extractor, SessionComponentProvider {
    override fun c(callback: m_2.g_2, transition: m_2, forward: Boolean) {
        callback.a(transition)
    }

    /**
     * Unlike the other parsers, no field is checked here; whatever the builder holds after the
     * loop goes to build(). Bit 1 of setFlags marks that templateVersion was read.
     */
    override fun parse(reader: JsonReader): RolloutEntry {
        val builder = RolloutEntry.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "parameterKey" -> {
                    builder.parameterKey = reader.nextString()
                        ?: throw NullPointerException("Null parameterKey")
                }
                "templateVersion" -> {
                    builder.templateVersion = reader.nextLong()
                    builder.setFlags = builder.setFlags or 1
                }
                "rolloutVariant" -> {
                    // The nested object is read to its endObject inside this branch. Without that,
                    // the outer nextName would run inside the variant. Both ids are required, and
                    // a missing one throws before build().
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "variantId" -> variantId = reader.nextString()
                                ?: throw NullPointerException("Null variantId")
                            "rolloutId" -> rolloutId = reader.nextString()
                                ?: throw NullPointerException("Null rolloutId")
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    if (rolloutId == null || variantId == null) {
                        val missing = StringBuilder()
                        if (rolloutId == null) missing.append(" rolloutId")
                        if (variantId == null) missing.append(" variantId")
                        throw IllegalStateException("Missing required properties:$missing")
                    }
                    builder.variant = RolloutVariant(rolloutId, variantId)
                }
                "parameterValue" -> {
                    builder.parameterValue = reader.nextString()
                        ?: throw NullPointerException("Null parameterValue")
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }

    override fun create(request: SessionRequest): Any {
        return MainExecutor.INSTANCE
    }

    override fun then(response: com.google.firebase.remoteconfig.internal.c_2.a_2?): Task<Void?> {
        // response is ignored; the returned task is already complete with a null result, so this
        // step always succeeds.
        return Tasks.forResult(null)
    }

    override fun extract(context: Context): String? {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // With no installer recorded, the result is an empty string; otherwise the name goes to
        // FirebaseCommonRegistrar.a.
        return if (installerPackageName != null)
            FirebaseCommonRegistrar.a(installerPackageName)
        else
            ""
    }

    // Shared font-scale conversion and collection helpers
    companion object {
        @JvmStatic
        fun spToPx(l: Long, density: ScreenDensity): Float {
            // 4294967296L is the sp unit type
            check(TextSizeType.isSame(TextSize.getType(l), 4294967296L)) { "Only Sp can convert to Px" }
            // Below the threshold, or when no curve is found, the result is linear: fontScale 0.9
            // with 16 sp gives 14.4.
            if (density.fontScale >= 1.03F) {
                val mapper = FontScaleCurves.forScale(density.fontScale)
                val packedValue = TextSize.getValue(l)
                return if (mapper != null)
                    mapper.spToDp(packedValue)
                else
                    density.fontScale * packedValue
            } else {
                return density.fontScale * TextSize.getValue(l)
            }
        }
        @JvmStatic
        fun pxToSpPacked(density: ScreenDensity, f: Float): Long {
            // This inverts spToPx: with no curve and fontScale 2, f = 32 packs as 16 sp. A
            // fontScale of 0 takes the lower branch and divides by zero.
            if (density.fontScale >= 1.03F) {
                val mapper = FontScaleCurves.forScale(density.fontScale)
                val px = if (mapper != null)
                    mapper.dpToSp(f)
                else
                    f / density.fontScale
                return TextSizes.pack(4294967296L, px)
            } else {
                return TextSizes.pack(4294967296L, f / density.fontScale)
            }
        }
        @JvmStatic
        fun createBuilder(value: String?, expression: String): java.lang.StringBuilder {
            // A null value throws NullPointerException naming expression; otherwise value is only
            // checked, and a new empty builder is returned.
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return StringBuilder()
        }
        @JvmStatic
        fun singletonMap(key: String, value: String): java.util.HashMap<String, String> {
            // The map is a mutable HashMap holding one entry, so callers may add more entries.
            val map = HashMap<String, String>()
            map[key] = value
            return map
        }
    }
}
