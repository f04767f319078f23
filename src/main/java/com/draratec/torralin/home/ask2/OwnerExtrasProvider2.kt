/*
 * Produces CreationExtras for a view model lookup, and touches the lazy owner only when it is
 * invoked.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用 extrasProducer, 其次使用 owner 的默认 CreationExtras, 否则返回空的 CreationExtras
 */
internal class OwnerExtrasProvider2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * This field is always null, so invoke always falls through to the owner's defaults or to
     * Empty.
     */
    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): CreationExtras {
        // Reading ownerDelegate.value here resolves the lazy owner on the first call. An owner
        // without a default factory yields CreationExtras.Empty.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
