package util

/** Reads times given as text. */
object TimestampUtils {
    /** A whole number of seconds (or milliseconds) from its text; missing or not a number gives 0. */
    fun parseTimestamp(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L
}
