/*
 * Supplies platform services: the default locale, parsing of language tags, and camcorder profile
 * lookups. It also has static helpers for choosing a JSON parser, building text layout
 * constraints, lenient `%s` formatting, clamping paint alpha, and showing an options dialog. The
 * helpers share no state.
 */
package app.bridge

import android.content.Context
import android.media.CamcorderProfile
import android.text.TextPaint
import android.util.Log
import androidx.compose.ui.text.style.q_2
import app.range.coerceIn
import camera.CamcorderProfiles
import com.draratec.torralin.common.views.dialog.OptionsDialog
import commons.SizeConstraints
import constraints.ConstraintsFactory
import handlers.DialogHandler
import jsonformat.JsonFormat
import kotlinx.serialization.json.internal.M_2
import kotlinx.serialization.json.internal.N_2
import lists.ListFactory
import locale.LocaleHolder
import locale.LocaleProvider
import locale.LocaleWrapper
import platform.PlatformHooks
import java.util.ArrayDeque
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

class PlatformBridge : LocaleProvider, PlatformHooks, com.google.gson.internal.l_2<Any>, CamcorderProfiles {
    /**
     * The holder always contains exactly one locale, the JVM default at the time of the call.
     */
    override fun createLocaleHolder(): LocaleHolder {
        return LocaleHolder(ListFactory.of(LocaleWrapper(Locale.getDefault())))
    }

    override fun getCamcorderProfile(id: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(id, quality)
    }

    /**
     * Locale.forLanguageTag does not throw on a malformed tag; it yields the undetermined locale,
     * so the tag is logged and that locale is still returned.
     */
    override fun parseLocaleTag(tag: String): Locale {
        val locale = Locale.forLanguageTag(tag)
        if (locale.toLanguageTag() == "und") {
            Log.e(
                "Locale",
                "The language tag $tag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'.",
            )
        }
        return locale
    }

    /**
     * A new empty ArrayDeque is created on each call.
     */
    override fun d(): Any = ArrayDeque<Any?>()

    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean =
        CamcorderProfile.hasProfile(cameraId, quality)

    companion object {
        // N_2 is returned, as a subtype of M_2, only when extended syntax is enabled; otherwise
        // the plain parser is used.
        fun createJsonParser(json: JsonFormat, source: String): M_2 = if (json.configuration.extendedSyntax) {
            N_2(source)
        } else {
            M_2(source)
        }

        fun resolveTextConstraints(original: Long, allowPrecise: Boolean, emMode: Int, lh: Float): Long {
            // The upper width bound is the incoming max width only if precise sizing is allowed or
            // the mode matches 2, and the width is bounded; otherwise it is unbounded.
            var maxLines = if ((allowPrecise || q_2.a(emMode, 2)) && SizeConstraints.hasBoundedWidth(original)) {
                SizeConstraints.maxWidth(original)
            } else {
                Int.MAX_VALUE
            }

            // When min and max width differ, the value converted from `lh` is clamped into that
            // range; for example, with bounds 100..500, a converted 700 becomes 500.
            if (SizeConstraints.minWidth(original) != maxLines) {
                maxLines = coerceIn(
                    androidx.compose.foundation.text.e_2.a(lh),
                    SizeConstraints.minWidth(original),
                    maxLines,
                )
            }

            val heightBound = SizeConstraints.maxHeight(original)
            // This is always 0.
            val minWidth = minOf(0, 262142)
            // An unbounded width stays unbounded; a bounded one is capped at 262142.
            val cappedWidth = if (maxLines == Int.MAX_VALUE) {
                maxLines
            } else {
                minOf(maxLines, 262142)
            }
            // The height limit is derived from the capped width, or from 0 when the width stays
            // unbounded.
            val heightLimit = ConstraintsFactory.maxDimensionFor(
                if (cappedWidth == Int.MAX_VALUE) minWidth else cappedWidth,
            )
            // An unbounded incoming height stays unbounded; otherwise the smaller of the limit and
            // the incoming bound wins.
            val maxHeight = if (heightBound != Int.MAX_VALUE) {
                minOf(heightLimit, heightBound)
            } else {
                Int.MAX_VALUE
            }

            // The min height, minOf(heightLimit, 0), is 0 unless the limit is negative.
            return ConstraintsFactory.create(
                minWidth,
                cappedWidth,
                minOf(heightLimit, 0),
                maxHeight,
            )
        }

        // Each `%s` is replaced in order, surplus args are appended in brackets, and surplus
        // placeholders stay literal; for example, ("a %s b", 1, 2) gives "a 1 b [2]". A null arg
        // prints "null".
        fun formatTemplate(template: String, vararg args: Any?): String {
            val formatted = Array(args.size) { index ->
                try {
                    args[index].toString()
                } catch (e: Exception) {
                    // The fallback text mirrors the default Object form: the class name, then '@',
                    // then the identity hash in hex.
                    val rawToString = args[index]!!.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(args[index]))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $rawToString", e)
                    "<" + rawToString + " threw " + e.javaClass.name + ">"
                }
            }

            // The capacity is only an estimate of about 16 characters per arg; the builder grows
            // if more is needed.
            val builder = StringBuilder(template.length + (args.size * 16))
            var templateStart = 0
            var formatIndex = 0
            while (formatIndex < formatted.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(formatted[formatIndex])
                templateStart = placeholderStart + 2
                formatIndex++
            }

            // Copies the rest of the template, including any `%s` left without an arg.
            builder.append(template, templateStart, template.length)
            if (formatIndex < formatted.size) {
                builder.append(" [")
                builder.append(formatted[formatIndex++])
                while (formatIndex < formatted.size) {
                    builder.append(", ").append(formatted[formatIndex++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        // A NaN alpha leaves the paint unchanged; other values are clamped to 0..1 and scaled to
        // 0..255, so 0.5 rounds to 128.
        fun setTextAlpha(paint: TextPaint, alpha: Float) {
            if (!java.lang.Float.isNaN(alpha)) {
                var value = alpha
                if (value < 0.0f) {
                    value = 0.0f
                }
                paint.setAlpha(Math.round((if (value > 1.0f) 1.0f else value) * 255))
            }
        }

        fun showOptionsDialog(
            context: Context,
            options: List<String?>,
            value: Int,
            onSelected: (Int, String?) -> Unit,
        ) {
            // The dialog is shown immediately, with the current `value` and the callback passed
            // through as given.
            OptionsDialog(context, options, value, DialogHandler(2), onSelected).show()
        }
    }
}
