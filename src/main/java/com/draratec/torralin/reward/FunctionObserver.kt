/*
 * Wraps a plain Kotlin function as a lifecycle Observer that passes each changed value straight to
 * that function.
 */
package com.draratec.torralin.reward

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        this.function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*>
        = function

    /**
     * Any observer that also exposes a function delegate is equal when the delegates match, so two
     * wrappers around one lambda compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
