/*
 * Observer adapter whose equality rests on the wrapped function, so LiveData sees two wrappers
 * over equal functions as one observer.
 */
package com.draratec.torralin.home.account.delete

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to LiveData's Observer, comparing by the wrapped function.
class LiveDataObserverWrapper<T>(private val callback: (T) -> Any?) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: T) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()

    /**
     * Hashes the same delegate that equals compares, so equal wrappers give equal hash codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
