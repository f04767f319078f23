/*
 * Returns the lazily resolved owner's view model store. Only the first invoke triggers owner
 * resolution through the Lazy.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetterTwo(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
