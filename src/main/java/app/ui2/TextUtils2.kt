/*
 * String, number and Base64 helpers with no state: packing two ints, stripping markers, UTF-8
 * Base64 both ways, and cents formatted as money or parsed into a float, each formatting path
 * retrying with a Locale.US format when the first attempt throws.
 */
package app.ui2

import android.util.Base64
import java.text.DecimalFormat
import java.util.Locale

object TextUtils2 {
    /**
     * i takes the high half, and masking stops a negative i2 from filling it, e.g. (1, -1) gives
     * 0x1_FFFFFFFF.
     */
    fun packInts(i: Int, i2: Int): Long = i2.toLong() and 0xffffffffL or (i.toLong() shl 32)

    fun checkArgument(b: Boolean) {
        if (!b) throw IllegalArgumentException()
    }

    /**
     * Removes [step], [answer], [concept] and [calculation], and any # followed by whitespace then
     * i or c.
     */
    fun String.stripStepMarkers(): String = Regex("\\[(step|answer|concept|calculation)]|(#\\s+i|#\\s+c)").replace(this, "")

    fun String?.base64Encode(): String {
        fun base64Encode(): String {
            val bytes = (this ?: "").toByteArray(charset("UTF-8"))
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
        return base64Encode()
    }

    fun centsToFloat(cents: Long): Float{
        val dollars = cents / 100.0
        return try {
            // The grouping comma makes large values fail toFloat, e.g. 123456 cents gives
            // "1,234.56", so the US fallback yields 1234.56.
            DecimalFormat("#,##0.00").format(dollars).toFloat()
        }
        catch (ia: Throwable){
            String.format(Locale.US, "%.2f", dollars).toFloat()
        }
    }

    fun formatCurrency(cents: Long, currentSymbol: String): String {
        val dollars = cents / 100.0
        return try {

            DecimalFormat(currentSymbol + "#,##0.00").format(dollars)
        }
        catch (ia: Throwable){
            String.format(Locale.US, currentSymbol + "%.2f", dollars)
        }
    }

    /** The same decode, called as TextUtils2.base64Decode(s). */
    @JvmName("base64DecodeOf")
    fun base64Decode(text: String?): String = text.base64Decode()

    fun String?.base64Decode(): String {
        fun base64Decode(): String{
            val bytes = Base64.decode(this ?: "", Base64.DEFAULT)
            return String(bytes, Charsets.UTF_8)
        }
        // Null decodes as empty, and malformed Base64 throws inside runCatching, so the result is
        // an empty string.
        return runCatching { base64Decode() }.getOrNull() ?: ""
    }

    fun Long.reverseLongHalves(): Long {
        var h = (this shr 32).toInt()
        var l = (this and 0xFFFFFFFFL).toInt()
        return (l.toLong() shl 32) or (h.toLong() and 0xFFFFFFFFL)
    }

    /**
     * Joins with no prefix, postfix or limit; CharSequence and Char elements are appended directly
     * and a null element appends "null".
     */
    fun <T> List<T>.joinToString(
        separator: String = ", ",
        transform: ((T) -> CharSequence)? = null
    ): String = buildString {
        append("")
        var count = 0
        for (element in this@joinToString) {
            if (++count > 1) append(separator)
            when {
                transform != null -> append(transform(element))
                element is CharSequence? -> append(element)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }
        append("")
    }
}
