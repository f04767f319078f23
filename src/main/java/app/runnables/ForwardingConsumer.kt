/*
 * Forwards each accepted value to listener, which must be set first; otherwise accept throws
 * NullPointerException.
 */
package app.runnables

import pool.PlatformInfo

class ForwardingConsumer<T> : PlatformInfo<T> {
    var listener: PlatformInfo<T>? = null

    override fun accept(value: T & Any) {
        val current = listener ?: throw NullPointerException("Listener is not set.")
        current.accept(value)
    }
}
