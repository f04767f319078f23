/*
 * Extension helpers that clamp numbers and build int progressions. coerceAtLeast and coerceAtMost
 * clamp one side only. coerceIn clamps both sides and rejects a minimum greater than the maximum.
 */
package app.range

/**
 * A NaN receiver fails the comparison and comes back unchanged.
 */
fun Float.coerceAtLeast(minimumValue: Float): Float {
    return if (this < minimumValue) minimumValue else this
}
fun Long.coerceAtLeast(minimumValue: Long): Long    {
    return if (this < minimumValue) minimumValue else this
}
fun Float.coerceAtMost(maximumValue: Float): Float {
    return if (this > maximumValue) maximumValue else this
}

fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // The bounds are checked before the value, so 5.0.coerceIn(3.0, 1.0) throws. Equal bounds are
    // allowed and return that bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public infix fun Int.until(to: Int): IntRange {
    // to - 1 would overflow at Int.MIN_VALUE, so that case returns the empty range. Otherwise 2
    // until 5 gives 2..4 with step 1.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1, 1)
}

infix fun IntRange.withStep(step: Int): IntProgression {
    // Only positive steps are accepted, and the direction is taken from the range itself.
    require(step > 0) { "Step must be positive, was: $step." }
    // The new step keeps the sign of the range's own step: a range with step -1 and withStep 3
    // yields step -3.
    val hashCode = when {
        (this.step > 0) -> step
        else -> -step
    }
    return  IntProgression(first, last, hashCode)
}
