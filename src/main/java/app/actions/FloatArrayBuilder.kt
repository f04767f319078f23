/*
 * Grows a float array on demand and returns its first size entries; values must be assigned before
 * any call.
 */
package app.actions

import kotlin.math.max

class FloatArrayBuilder : ArrayBuilderHelper<FloatArray>() {
    lateinit var values: FloatArray
    var size: Int = 0

    override fun build(): FloatArray = values.copyOf(size)

    override fun ensureCapacity(capacity: Int) {
        if (values.size < capacity) {
            // Grows at least twofold: with 8 slots, a request for 9 yields 16.
            val newCapacity = max(capacity, values.size * 2)
            val tmp = values.copyOf(newCapacity)
            values = tmp
        }
    }

    override fun position(): Int = size
}
