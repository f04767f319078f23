/*
 * Hands out the chat list fragment as its view model store owner.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStoreOwner

class ChatListFragmentOwnerProvider(
    ownerProducer: ChatListFragmentProvider
) : Function0<ViewModelStoreOwner> {

    /**
     * Compiles because Function0 is covariant in its result and Fragment implements
     * ViewModelStoreOwner.
     */
    private val ownerProducer: Function0<ViewModelStoreOwner> = ownerProducer

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
