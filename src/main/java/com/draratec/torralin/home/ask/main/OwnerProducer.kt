/*
 * Adapts FragmentProviderFour into a ViewModelStoreOwner supplier, calling the provider again on
 * each invoke.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: FragmentProviderFour) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
