/*
 * Calls the fragment provider and casts its result to ViewModelStoreOwner, so scoped ViewModels
 * get their store from that fragment.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerProducer: ParentFragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
