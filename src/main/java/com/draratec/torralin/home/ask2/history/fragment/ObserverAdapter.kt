/*
 * Adapts a Kotlin lambda that takes a Boolean? into a LiveData Observer and passes each value
 * through unchanged.
 */
package com.draratec.torralin.home.ask2.history.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: (Boolean?) -> Unit) : Observer<Boolean?>, FunctionAdapter {
    override fun onChanged(value: Boolean?) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same lambda
     * instance count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && (functionDelegate == other.functionDelegate)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
