/*
 * Returns the ViewModelStore of the owner held by the lazy delegate, resolving the owner if it has
 * not been resolved yet.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreGetterAlt(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
