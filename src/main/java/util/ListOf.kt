package util

/** A one-item list of this value. */
fun <T> T.toListOf(): List<T> = listOf(this)
