/*
 * Steps from first toward last by step and emits last itself as the final value. An empty
 * progression starts with hasNext false, and next parked on last.
 */
package app.range

import java.util.NoSuchElementException

class CharProgressionIterator(
    first: Char,
    last: Char,
    val step: Int,
) : CharIterator() {

    private val finalElement = last.code
    private var hasNext = if (step > 0) first <= last else first >= last

    private var next = if (hasNext) first.code else finalElement

    override fun hasNext() = hasNext

    override fun nextChar(): Char {
        val value = next.toChar()
        // Emitting last ends the iteration, and a later call throws. For example, 'a','e',2 yields
        // a, c, e.
        if (value == finalElement.toChar()) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
