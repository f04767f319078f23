package ext

/** A missing count reads as 0. */
fun Long?.unbox(): Long = this ?: 0L
