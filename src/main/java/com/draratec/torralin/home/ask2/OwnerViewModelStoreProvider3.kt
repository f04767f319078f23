/*
 * Returns the store of the lazily resolved owner. The first invoke resolves the owner, and every
 * later call reuses that same owner.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 返回延迟获取的 owner 的 ViewModelStore
 */
internal class OwnerViewModelStoreProvider3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
