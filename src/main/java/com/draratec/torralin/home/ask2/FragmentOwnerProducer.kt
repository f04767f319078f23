/*
 * Function object that returns the ChatListFragment it was built with.
 */
package com.draratec.torralin.home.ask2

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(private val fragment: ChatListFragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
