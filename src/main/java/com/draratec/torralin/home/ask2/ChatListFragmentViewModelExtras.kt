package com.draratec.torralin.home.ask2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras for the view model: the owner's default extras
 * when it provides them, otherwise empty extras.
 */
class ChatListFragmentViewModelExtras(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    /**
     * When this producer yields extras, they take priority over the owner's defaults.
     */
    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): CreationExtras {
        val function0 = extrasProducer
        if (function0 != null) {
            val extras = function0.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Reading the lazy owner here defers resolving it until extras are actually requested.
        val value = ownerDelegate.value
        val factoryOwner = value as? HasDefaultViewModelProviderFactory
        // Owners without a default factory get CreationExtras.Empty, so the result is never null.
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
