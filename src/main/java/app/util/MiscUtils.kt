/*
 * Combines a Crashlytics stack-trace trimming strategy with stateless static helpers in the
 * companion object. Trimming keeps only the head and tail of very long traces. The helpers build
 * resized copies of arrays, map font and key input to platform constants, choose a label by the
 * user's VIP status, interleave strings, extract a bit field and invert a 4x4 float matrix, each
 * working only from its arguments.
 */
package app.util

import android.content.Context
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.strings.R
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy

open class MiscUtils : StackTraceTrimmingStrategy {
    open fun setEnabledState(enabled: Boolean) {}

    /**
     * In this base class reset, isReady, setActive and setMode only throw NullPointerException, so
     * they work only where a subclass overrides them.
     */
    open fun reset(): Unit = throw NullPointerException()

    open fun isReady(): Boolean = throw NullPointerException()

    open fun setActive(active: Boolean): Unit = throw NullPointerException()

    open fun setMode(value: Int): Unit = throw NullPointerException()

    // Traces longer than 1024 frames keep only their first and last 512 frames
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) return elements
        // With 1500 frames, index 512 maps to 1500 - 1024 + 512 = 988 and index 1023 to 1499, so
        // frames 512 through 987 are dropped.
        return Array(1024) { index ->
            if (index < 512) elements[index] else elements[elements.size - 1024 + index]
        }
    }

    companion object {
        @JvmStatic
        inline fun insertTwo(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
            // index may range from 0 to array.size; for [a, b, c] and index 1 the result is [a,
            // first, second, b, c].
            val result: Array<Any?> = arrayOfNulls(array.size + 2)
            array.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
            array.copyInto(result, destinationOffset = index + 2, startIndex = index, endIndex = array.size)
            result[index] = first
            result[index + 1] = second
            return result
        }

        @JvmStatic
        inline fun removeTwo(index: Int, array: Array<Any?>): Array<Any?> {
            // Drops the elements at index and index + 1: [a, b, c, d] with index 1 gives [a, d];
            // both positions must lie inside the array.
            val result: Array<Any?> = arrayOfNulls(array.size - 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, destinationOffset = index, startIndex = index + 2, endIndex = array.size)
            return result
        }

        @JvmStatic
        inline fun removeOne(index: Int, array: Array<Any?>): Array<Any?> {
            // Drops the element at index: [a, b, c] with index 1 gives [a, c].
            val result: Array<Any?> = arrayOfNulls(array.size - 1)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, destinationOffset = index, startIndex = index + 1, endIndex = array.size)
            return result
        }

        @JvmStatic
        inline fun currentThreadId(): Long {
            return Thread.currentThread().id
        }

        @JvmStatic
        fun getSuperAiLabel(context: Context): String {
            // VIP users get the localized string resource; everyone else gets only the emoji
            // literal.
            return if (UserInfoUtils.isCurrentUserVip()) {
                context.getString(R.string.super_ai)
            } else {
                "⚡️"
            }
        }

        // A composable lambda is compiled to a function of the composer and a changed flag
        @JvmStatic
        fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
            @Suppress("UNCHECKED_CAST")
            val function = content as Function2<Composer, Int, Unit>
            // The composer and a changed value of 1 go straight to the lambda's compiled form; a
            // lambda whose compiled form is not a two-argument function fails the cast.
            function(composer, 1)
        }

        @JvmStatic
        fun interleave(first: String, second: String): String {
            val diff = first.length - second.length
            // first must be as long as second or exactly one longer: "ace" and "bd" give "abcde",
            // while "ab" and "abc" throw.
            if (diff !in 0..1) {
                throw IllegalArgumentException("Invalid input received")
            }

            return buildString(first.length + second.length) {
                for (i in first.indices) {
                    append(first[i])
                    if (second.length > i) {
                        append(second[i])
                    }
                }
            }
        }

        @JvmStatic
        fun getFontFlags(weight: FontWeight, style: Int): Int {
            // W600 and heavier count as bold and style 1 as italic, so W700 with style 1 gives
            // BOLD_ITALIC and W500 with style 0 gives NORMAL.
            val isBold = weight >= FontWeight.W600
            val isItalic = style == 1

            return when {
                isBold && isItalic -> android.graphics.Typeface.BOLD_ITALIC
                isBold -> android.graphics.Typeface.BOLD
                isItalic -> android.graphics.Typeface.ITALIC
                else -> android.graphics.Typeface.NORMAL
            }
        }

        // Key down maps to 2, key up to 1, any other action to 0
        @JvmStatic
        fun getKeyEventType(event: KeyEvent): Int = when (event.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }

        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // Keeps the five bits starting at shift: 992 shifted right by 5 is 31 and stays 31
            // after masking, while bits above shift + 4 are dropped.
            return (value shr shift) and 0x1F
        }

        // Inverts the row-major 4x4 matrix in src into dst; returns false when it is singular
        @JvmStatic
        fun invertMatrix(src: FloatArray, dst: FloatArray): Boolean {
            // All sixteen inputs are read before any output is written, so dst may be the same
            // array as src.
            val m00 = src[0]
            val m01 = src[1]
            val m02 = src[2]
            val m03 = src[3]
            val m10 = src[4]
            val m11 = src[5]
            val m12 = src[6]
            val m13 = src[7]
            val m20 = src[8]
            val m21 = src[9]
            val m22 = src[10]
            val m23 = src[11]
            val m30 = src[12]
            val m31 = src[13]
            val m32 = src[14]
            val m33 = src[15]
            // The top values are the 2x2 minors of rows 0 and 1 over each pair of columns, and the
            // bottom values are the same for rows 2 and 3; the determinant and every inverse entry
            // are built from them.
            val top0 = m00 * m11 - m01 * m10
            val top1 = m00 * m12 - m02 * m10
            val top2 = m00 * m13 - m03 * m10
            val top3 = m01 * m12 - m02 * m11
            val top4 = m01 * m13 - m03 * m11
            val top5 = m02 * m13 - m03 * m12
            val bottom0 = m20 * m31 - m21 * m30
            val bottom1 = m20 * m32 - m22 * m30
            val bottom2 = m20 * m33 - m23 * m30
            val bottom3 = m21 * m32 - m22 * m31
            val bottom4 = m21 * m33 - m23 * m31
            val bottom5 = m22 * m33 - m23 * m32

            // Expands over complementary minors of the two row pairs; for the identity only top0
            // and bottom5 are 1, so det is 1.
            val det = top5 * bottom0 + (top3 * bottom2 + (top2 * bottom3 + (top0 * bottom5 - top1 * bottom4)) - top4 * bottom1)

            // Only an exact zero returns false and leaves dst untouched; a nearly singular matrix
            // still produces very large entries.
            if (det == 0f) {
                return false
            }
            val invDet = 1.0f / det
            // Each entry is a cofactor scaled by 1/det and written in transposed position, which
            // forms the adjugate.
            dst[0] = (m13 * bottom3 + (m11 * bottom5 - m12 * bottom4)) * invDet
            dst[1] = (m02 * bottom4 + -m01 * bottom5 - m03 * bottom3) * invDet
            dst[2] = (m33 * top3 + (m31 * top5 - m32 * top4)) * invDet
            dst[3] = (m22 * top4 + -m21 * top5 - m23 * top3) * invDet
            dst[4] = (m12 * bottom2 + -m10 * bottom5 - m13 * bottom1) * invDet
            dst[5] = (m03 * bottom1 + (bottom5 * m00 - m02 * bottom2)) * invDet
            dst[6] = (m32 * top2 + -m30 * top5 - m33 * top1) * invDet
            dst[7] = (m23 * top1 + (top5 * m20 - m22 * top2)) * invDet
            dst[8] = (m13 * bottom0 + (m10 * bottom4 - m11 * bottom2)) * invDet
            dst[9] = (bottom2 * m01 + -m00 * bottom4 - m03 * bottom0) * invDet
            dst[10] = (m33 * top0 + (m30 * top4 - m31 * top2)) * invDet
            dst[11] = (top2 * m21 + -m20 * top4 - m23 * top0) * invDet
            dst[12] = (m11 * bottom1 + -m10 * bottom3 - m12 * bottom0) * invDet
            dst[13] = (m02 * bottom0 + (m00 * bottom3 - m01 * bottom1)) * invDet
            dst[14] = (m31 * top1 + -m30 * top3 - m32 * top0) * invDet
            dst[15] = (m22 * top0 + (m20 * top3 - m21 * top1)) * invDet
            return true
        }
    }

}
