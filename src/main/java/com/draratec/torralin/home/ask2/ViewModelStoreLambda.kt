/*
 * Returns the ViewModelStore of the lazily resolved owner, which is resolved at the first call
 * rather than at construction.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
