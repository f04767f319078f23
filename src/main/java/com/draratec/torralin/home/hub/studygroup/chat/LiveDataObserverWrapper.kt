/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each changed value to that
 * function. It also implements FunctionAdapter, so two wrappers around the same function are equal
 * and hash alike.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public class LiveDataObserverWrapper<T>(
    private val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    public override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    public override fun onChanged(value: T) {
        callback(value)
    }

    public override fun equals(other: Any?): Boolean {
        val isSameFunctionType = other is Observer<*> && other is FunctionAdapter
        // Another Observer that is also a FunctionAdapter is compared by its function delegate,
        // and anything else is unequal.
        return if (isSameFunctionType) callback == (other as FunctionAdapter).functionDelegate else false
    }

    public override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
