/*
 * Returns, on every invocation, the ChatListFragment given at construction.
 */
package com.draratec.torralin.home.ask2

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducerAlt(private val fragment: ChatListFragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
