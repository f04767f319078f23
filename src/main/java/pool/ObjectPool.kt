/*
 * Keeps up to maxPoolSize spare instances in a fixed array used as a stack. acquire takes the most
 * recently released instance or returns null when empty. release stores an instance unless the
 * pool is full. The class does no locking of its own.
 */
package pool

/**
 * 对象池
 */
open class ObjectPool<T : Any>(maxPoolSize: Int) {
    private val elements: Array<Any?>

    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls(maxPoolSize)
    }

    /**
     * The last filled slot is cleared after taking it, so the pool no longer holds a reference to
     * an instance it has handed out.
     */
    open fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = elements[lastPooledIndex] as T
            elements[lastPooledIndex] = null
            size--
            instance
        } else {
            null
        }
    }

    open fun release(instance: T): Boolean {
        // Releasing the same instance twice throws IllegalStateException; the check compares by
        // identity over every stored slot.
        check(!isInThePool(instance)) { "Already in the pool!" };

        if (size < elements.size) {
            elements[size] = instance

            size++
            return true
        }
        // When the pool is full the instance is not kept and the caller gets false.
        return false
    }

    private fun isInThePool(instance: T): Boolean {
        for (index in 0 until size) {
            if (elements[index] === instance) {
                return true
            }
        }
        return false
    }
}
