/*
 * Returns the AskFragment it was given, typed as a plain Fragment.
 */
package com.draratec.torralin.home.ask.main

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: AskFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
