/*
 * Produces CreationExtras for view model creation. With extrasProducer fixed at null, the result
 * always depends on the owner read from the lazy delegate.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasGetterAlt(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // An owner that implements HasDefaultViewModelProviderFactory supplies its default extras;
        // otherwise CreationExtras.Empty is returned.
        val owner = ownerDelegate.value
        val hasDefaultViewModelProviderFactory =
            owner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
