package util

/** Nullable numbers read as plain ones, 0 when absent. */
object NumberUtils {
    @JvmStatic fun unboxIntOrZero(value: Int?): Int = value ?: 0
    @JvmStatic fun unboxLongOrZero(value: Long?): Long = value ?: 0L
    @JvmStatic fun orZero(value: Int?): Int = value ?: 0
    @JvmStatic fun orZero(value: Long?): Long = value ?: 0L
}
