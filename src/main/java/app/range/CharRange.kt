/*
 * An inclusive char range that treats every empty range (first > last) as equal to every other
 * empty one.
 */
package app.range

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last ||
                first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1 to match equals, and 'a'..'c' gives 31*97+99 = 3106.
     */
    override fun hashCode(): Int =
        if (first > last) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
