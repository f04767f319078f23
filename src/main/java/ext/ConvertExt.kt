/*
 * JSON uses either a freshly built pretty-printing Gson or the shared JsonCodec.gson. Numbers
 * convert by truncation (2.9 becomes 2), and null becomes zero.
 */
package ext

import com.caldazo.base.JsonCodec
import com.google.gson.GsonBuilder

/** This value as JSON, indented when [prettyPrinting]. */
fun Any?.toJson(prettyPrinting: Boolean): String =
    (if (prettyPrinting) GsonBuilder().setPrettyPrinting().create() else JsonCodec.gson).toJson(this)

fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0

fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L
