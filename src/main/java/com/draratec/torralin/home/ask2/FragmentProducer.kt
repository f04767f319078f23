/*
 * Returns the ChatListFragment it was built with on every call, serving as an owner source.
 */
package com.draratec.torralin.home.ask2

import androidx.fragment.app.Fragment

class FragmentProducer(fragment: ChatListFragment) : () -> Fragment {
    private val thisViewModels = fragment
    override fun invoke(): Fragment {
        return thisViewModels
    }

}
