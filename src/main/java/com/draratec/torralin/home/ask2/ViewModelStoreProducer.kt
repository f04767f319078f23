/*
 * Yields the ViewModelStore of the lazily resolved owner; the owner is resolved at the first call,
 * not when this object is built.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val o = ownerDelegate
        val v = o.value
        val vm = v
        return vm.viewModelStore
    }
}
