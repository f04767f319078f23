/*
 * Takes the fragment from its producer and casts it to ViewModelStoreOwner, so every call yields
 * the same owner.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: FragmentProducer) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        val f = ownerProducer
        val result = f.invoke()
        return result as ViewModelStoreOwner
    }
}
