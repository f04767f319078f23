/*
 * Wraps a Boolean lambda as a LiveData Observer, and bases equality and hashing on the wrapped
 * function.
 */
package com.draratec.torralin

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(
    private val function: (Boolean) -> Unit
) : Observer<Boolean>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Boolean) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter can match. It is equal when it exposes
        // the same function delegate.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
