/*
 * Adapts FragmentProviderTwo into a ViewModelStoreOwner supplier, asking the provider again on
 * every invoke.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProducerTwo(private val ownerProducer: FragmentProviderTwo) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
