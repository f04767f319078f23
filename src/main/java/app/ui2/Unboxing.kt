/*
 * Null-to-zero defaults for nullable Int and Long values.
 */
package app.ui2

fun Int?.unboxIntOrZero(): Int = this ?: 0

fun Long?.unboxLongOrZero(): Long = this ?: 0L
