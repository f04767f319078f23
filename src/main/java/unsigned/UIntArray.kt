/*
 * Presents an IntArray as a read-only Collection of UIntValue. Membership, equality and hashing
 * work on the stored ints directly, and each UIntValue is created only during iteration.
 */
package unsigned

import java.util.NoSuchElementException

class UIntArray(val storage: IntArray) : Collection<UIntValue> {
    /**
     * Each iterator() call gets its own cursor. Calling next past the end throws
     * NoSuchElementException, with the failing index as its message.
     */
    class UIntArrayIterator(val storage: IntArray) : Iterator<UIntValue> {
        var index = 0
        override fun hasNext(): Boolean {
            return index < storage.size
        }

        override fun next(): UIntValue {
            if (index >= storage.size) throw NoSuchElementException("$index")
            return UIntValue(storage[index++])
        }
    }

    override val size: Int
        get() = storage.size

    /**
     * A linear scan that compares element.data with each stored int by ==.
     */
    override fun contains(element: UIntValue): Boolean {
        val value = element.data
        val storage = this.storage

        for (element1 in storage) {
            if (value == element1) {
                return true
            }
        }
        return false
    }

    override fun containsAll(elements: Collection<UIntValue>): Boolean {
        // Elements of any other type make the result false
        return (elements as Collection<*>).all { it is UIntValue && contains(it) }
    }

    /**
     * Equality goes element by element, which stays consistent with contentHashCode in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is UIntArray && storage.contentEquals(other.storage)
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override fun iterator(): Iterator<UIntValue> {
        return UIntArrayIterator(storage)
    }

    override fun toString(): String {
        return "UIntArray(storage=${storage.contentToString()})"
    }

}
