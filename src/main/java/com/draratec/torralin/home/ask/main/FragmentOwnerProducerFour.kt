/*
 * Adapts FragmentProviderFive into a ViewModelStoreOwner supplier, calling the provider again on
 * each invoke.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProducerFour(private val ownerProducer: FragmentProviderFive) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
