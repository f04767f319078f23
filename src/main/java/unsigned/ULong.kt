/*
 * Wraps a Long whose 64 bits are read as an unsigned value. Comparison, equality, hashing and
 * decimal text all follow that unsigned reading.
 */
package unsigned

class ULong(val data: Long) : Comparable<ULong> {
    override fun compareTo(other: ULong): Int {
        // Flipping the sign bit makes signed comparison order the values as unsigned
        val ai = data.xor(Long.MIN_VALUE)
        // For example, -1 (2^64-1 unsigned) becomes Long.MAX_VALUE and 0 becomes Long.MIN_VALUE,
        // so -1 ranks above 0.
        val bi = other.data.xor(Long.MIN_VALUE)
        return if (ai < bi) {
            -1
        } else if (ai == bi) {
            0
        } else {
            1
        }
    }

    override fun equals(other: Any?): Boolean {
        // A null or non-ULong argument returns false.
        return data == (other as? ULong)?.data ?: return false
    }

    override fun hashCode(): Int {
        return hashLong(data)
    }

    override fun toString(): String {
        val value = data
        return if (value >= 0) {
            value.toString(10)
        } else {
            // Unsigned division by 10 for values above Long.MAX_VALUE
            val quotient = value.ushr(1) / 10L shl 1
            // Worked example for -1: the quotient is 922337203685477580 shl 1 =
            // 1844674407370955160, and rem = 15. Since rem is 10 or more, the quotient becomes
            // ...161 and the digit 5, which prints 18446744073709551615.
            val rem = value - quotient * 10L
            val truncatedQuotient = if (rem >= 10L) quotient + 1L else quotient
            val truncatedRem = if (rem >= 10L) rem - 10L else rem
            truncatedQuotient.toString(10) + truncatedRem.toString(10)
        }
    }

    companion object {

        fun hashLong(value: Long): Int {
            // Folds the high 32 bits into the low 32 with xor before truncating to Int.
            return value.xor(value.ushr(32)).toInt()
        }
    }
}
