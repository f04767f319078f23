/*
 * Gives back the same fragment instance on every call as an untyped value, the form of producer
 * that OwnerProviderCast1 to 3 take.
 */
package com.draratec.torralin.home.ask2

/**
 * 直接返回持有的 Fragment 作为 owner
 */
public class FragmentOwnerProvider3(private val thisViewModels: ChatListFragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return thisViewModels
    }
}
