/*
 * Supplies CreationExtras for a ViewModel lookup, falling back from the extras producer to the
 * owner's default extras or to empty extras.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducerAlt(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        val fromProducer = producer?.invoke()
        // The fallback runs when the producer is absent or returns null, and only then is the lazy
        // owner resolved.
        return fromProducer ?: run {
            val owner = this.ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
