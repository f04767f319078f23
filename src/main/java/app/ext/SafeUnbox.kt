package app.ext

/** Nullable numbers read as plain ones, 0 when absent. */
object SafeUnbox {
    @JvmStatic fun unboxInt(value: Int?): Int = value ?: 0
}
