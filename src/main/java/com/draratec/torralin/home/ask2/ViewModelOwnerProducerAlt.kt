/*
 * Returns the FragmentOwnerProducerAlt fragment as a ViewModelStoreOwner, a cast that Fragment
 * always satisfies.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducerAlt(private val ownerProducer: FragmentOwnerProducerAlt) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
