/*
 * Adapts a UiActionHandler into a LiveData Observer that passes each changed value to it.
 */
package com.draratec.torralin.common.auth

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(val function: UiActionHandler) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {

        function(value)
    }

    /**
     * Two observers are equal when they wrap equal handlers, so an observer rebuilt around the
     * same handler matches this one; hashCode uses the same delegate to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is Observer<*> -> false
            other !is FunctionAdapter -> false
            else -> function == other.functionDelegate
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
