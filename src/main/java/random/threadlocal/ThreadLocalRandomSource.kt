/*
 * Supplies the calling thread's ThreadLocalRandom as this source's Random, looked up again on
 * every access of the property.
 */
package random.threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import random.base.RandomSource

class ThreadLocalRandomSource : RandomSource() {
    override val random: Random
        get() {
            return ThreadLocalRandom.current()
        }

    override fun nextBits(bitCount: Int): Int {
        throw NullPointerException()
    }
}
