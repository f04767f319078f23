package font.scale

import kotlin.math.abs
import kotlin.math.sign

/**
 * Implementation of [FontScaleMapper] that uses linear interpolation to map values between [sp] to
 * [dp] and back.
 */
class FontScaleConverter(
    val spValues: FloatArray,
    val dpValues: FloatArray
) : FontScaleMapper {
    /**
     * Both arrays must have the same nonzero length, because interpolate reads from[from.size - 1]
     * and indexes them in step. The arrays are searched with binarySearch, so each must be sorted
     * ascending.
     */
    init {
        require(spValues.size == dpValues.size && spValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }
    /**
     * The dp table is the input here, so this mirrors toDp with the arrays swapped.
     */
    override fun toSp(value: Float): Float {
        return Interpolator.interpolate(value, dpValues, spValues)
    }

    override fun toDp(value: Float): Float {
        return Interpolator.interpolate(value, spValues, dpValues)
    }

    /**
     * Equality and hashCode compare array contents, not array identity, so two converters built
     * from equal tables match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false
        return spValues.contentEquals(other.spValues) && dpValues.contentEquals(other.dpValues)
    }

    override fun hashCode(): Int {
        var result = spValues.contentHashCode()
        result = 31 * result + dpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" + spValues.contentToString() +
            ", toDpValues=" + dpValues.contentToString() +
            '}'
    }

    /**
     * Object with stateless helper methods for interpolating and mapping values from one
     * range/domain to another based on the input value.
     */
    object Interpolator {
        /**
         * Given a [value], and two floating point arrays [from] and [to] find the index of
         * where that value would fit into [from], and then return the value at that position
         * in [to], linearly interpolating between the available values in [to] depending on the
         * percentage of the way between the two elements in [to] that [value] occurs at.
         * @param value The value to search for in [from] to find where to interpolate from in [to]
         * @param from The input float array, will be searched for [value]
         * @param to The output float array, the value returned will be equal to the value at the
         * same index in [to] as [value] in [from]. If [value] is between 2 indices, the returned
         * value will be a linear interpolation between the values at the 2 indices in [to].
         * @return Interpolated value. If the input [value] is larger than the largest value in
         * [from], the result is extrapolated linearly from the last entries of [from] and [to].
         */
        fun interpolate(value: Float, from: FloatArray, to: FloatArray): Float {
            val toReturn: Float
            // The lookup uses the magnitude and then reapplies the sign, so f(-x) == -f(x). An
            // input of 0 always yields 0.
            val absIn = abs(value)
            val sign = sign(value)

            // On a miss, binarySearch returns -(insertionPoint) - 1, and the next lines recover
            // insertionPoint from it.
            val fromIndex = from.binarySearch(absIn)
            if (fromIndex >= 0) {
                // We found a direct value, so return its mapping
                toReturn = to[fromIndex] * sign
            } else {
                // We didn't find a direct match, so do interpolation between the adjacent values
                // If our requested index is higher than the array it will return -from.size-1
                val startFromIndex = -(fromIndex + 1)
                // The input is above the last entry. It scales along the line through the origin
                // and the last pair, e.g. last pair (100, 150) and input 200 give 300. It
                // multiplies by the signed value, so the sign is kept.
                if (startFromIndex - 1 >= from.size - 1) {
                    // If our input is too large, then linear interpolate from the largest entry
                    val maxFromValue = from[from.size - 1]
                    toReturn = if (maxFromValue != 0f) {
                        (to[from.size - 1] / maxFromValue) * value
                    } else {
                        // A last from-value of 0 would divide by zero, so 0 is returned instead.
                        0f
                    }
                } else {
                    var startIn = 0F
                    var startOut = 0F
                    val endIn: Float
                    val endOut: Float
                    // The input is below the first entry. It interpolates from (0, 0) to (from[0],
                    // to[0]), e.g. (10, 20) and input 5 give 10.
                    if (startFromIndex == 0) {
                        // If our input is less than the smallest value, just extrapolate down
                        // to 0
                        endIn = from[0]
                        endOut = to[0]
                    } else {
                        startIn = from[startFromIndex - 1]
                        endIn = from[startFromIndex]
                        startOut = to[startFromIndex - 1]
                        endOut = to[startFromIndex]
                    }
                    // Linearly interpolate between the ranges. Since we've made sure that
                    // startFromIndex is in bounds, endIn and endOut should always be defined.
                    val interpolator = (if (startIn != endIn) (absIn - startIn) / (endIn - startIn)
                    else 0f).coerceIn(0.0f, 1.0f)
                    // Example: from [10, 20], to [12, 30] and input 15 give a fraction of 0.5, so
                    // 12 + 18 * 0.5 = 21.
                    toReturn = sign * ((endOut - startOut) * interpolator + startOut)
                }
            }
            return toReturn
        }
    }
}
