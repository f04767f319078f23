/*
 * Wraps the pool so that acquire and release run under one private lock.
 */
package pool

class SynchronizedObjectPool<T : Any>(maxPoolSize: Int) :
    ObjectPool<T>(maxPoolSize) {
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
