/*
 * Turns an untyped producer into a typed owner producer, and calls that producer again on every
 * invoke.
 */
package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 将 ownerProducer 返回的对象转为 ViewModelStoreOwner
 */
public class OwnerProviderCast1(private val ownerProducer: Function0<Any?>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // This throws when the produced value is null or is not a ViewModelStoreOwner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
