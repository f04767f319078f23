package time

/** The time now, in ms. */
object TimeProvider {
    fun now(): Long = System.currentTimeMillis()
}
