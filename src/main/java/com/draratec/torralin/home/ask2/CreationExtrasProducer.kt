/*
 * Supplies CreationExtras for a ViewModel lookup, taking them from an extras producer when it
 * returns some and otherwise asking the lazily resolved owner.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        val fallback = producer?.invoke()
        if (fallback != null) return fallback

        // Reading value resolves the lazy owner here; an owner without a default factory gets
        // empty extras rather than an error.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
