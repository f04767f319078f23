/*
 * Adapts FragmentProvider into a ViewModelStoreOwner supplier, calling the provider again on each
 * invoke.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProducer(private val ownerProducer: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
