/*
 * Supplies CreationExtras when a view model is created. extrasProducer is null here, so the value
 * always comes from the lazily resolved owner.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        val extrasPromise = extrasProducer
        val extras = extrasPromise?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        // Owners with a default factory, such as fragments, give their default extras; any other
        // owner gets CreationExtras.Empty.
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
