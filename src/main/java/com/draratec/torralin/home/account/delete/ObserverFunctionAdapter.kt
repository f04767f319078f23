/*
 * Wraps a Kotlin function as a lifecycle Observer, passing each changed value straight to it.
 */
package com.draratec.torralin.home.account.delete

import androidx.lifecycle.Observer

class ObserverFunctionAdapter(
    private val function : (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
