/*
 * Serves, as its Random, whatever its own RandomThreadLocal instance returns on each access.
 */
package random.base

import java.util.Random

class CachedRandomSource : RandomSource() {
    private val threadLocal = RandomThreadLocal()
    override val random: Random
        get() {
            return threadLocal.get()
        }
}
