/*
 * Keeps distinct longs in a growable array whose first size slots are live; add appends after a
 * linear contains scan, and removeAt shifts later entries left.
 */
package app.collections

class UniqueLongList {
    @JvmField
    var values: LongArray = LongArray(0)
    @JvmField
    var size = 0

    fun add(value: Long) {
        if (contains(value)) return

        if (size >= values.size) {
            // Doubling leaves an empty array at 0, so size + 1 gives it one slot.
            val newSize = maxOf(size + 1, values.size * 2)
            values = values.copyOf(newSize)
        }

        values[size] = value
        if (size >= size) {
            size++
        }
    }

    fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (values[i] == value) {
                return true
            }
        }
        return false
    }

    fun removeAt(index: Int) {
        if (index >= size) return

        for (i in index until size - 1) {
            values[i] = values[i + 1]
        }
        size--
    }
}
