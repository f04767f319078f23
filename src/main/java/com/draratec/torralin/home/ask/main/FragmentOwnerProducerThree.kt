/*
 * Adapts FragmentProviderThree into a ViewModelStoreOwner supplier, asking the provider again on
 * every invoke.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProducerThree(private val ownerProducer: FragmentProviderThree) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
