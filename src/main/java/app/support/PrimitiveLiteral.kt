/*
 * A JSON primitive that keeps the text of any Serializable value, with a flag saying whether that
 * text is a string. Equality and hashing use only the flag and the text, so the inline descriptor
 * plays no part in them. toString writes string content through O_2.a and returns other content as
 * it is.
 */
package app.support

import java.io.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.O_2

class PrimitiveLiteral(
    body: Serializable,
    val isString: Boolean,
    val inlineDescriptor: SerialDescriptor?
) : JsonPrimitive() {
    override val content: String

    init {
        this.content = body.toString()
        // A descriptor, when given, must be inline; null is allowed.
        if (inlineDescriptor != null && !inlineDescriptor.isInline) {
            throw IllegalArgumentException("Failed requirement.")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as PrimitiveLiteral
        if (isString != that.isString) {
            return false
        }
        return content == that.content
    }

    override fun hashCode(): Int {
        // Example: PrimitiveLiteral(true, false, null) has content "true", prints true unquoted,
        // and equals any other non-string PrimitiveLiteral with that content.
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return if (isString) {
            val sb = StringBuilder()
            O_2.a(content, sb)
            sb.toString()
        } else {
            content
        }
    }
}
