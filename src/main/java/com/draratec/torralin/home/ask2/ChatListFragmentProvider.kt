/*
 * Returns the same fragment instance given at construction on every call.
 */
package com.draratec.torralin.home.ask2

import androidx.fragment.app.Fragment

class ChatListFragmentProvider(fragment: ChatListFragment) : Function0<Fragment> {

    private val fragment: Fragment = fragment

    override fun invoke(): Fragment {
        return fragment
    }
}
