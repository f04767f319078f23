/*
 * Returns the ChatListFragment it was built with on every call.
 */
package com.draratec.torralin.home.ask2

import androidx.fragment.app.Fragment

class ParentFragmentProvider(fragment: ChatListFragment) : () -> Fragment {
    private val thisViewModels = fragment

    override fun invoke(): Fragment = thisViewModels
}
