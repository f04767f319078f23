/*
 * Casts the fragment from FragmentOwnerProducer to ViewModelStoreOwner, which every Fragment
 * implements.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer2(private val ownerProducer: FragmentOwnerProducer) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
