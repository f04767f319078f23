/*
 * Router navigation callback that ignores arrival, for navigation that needs no follow-up.
 */
package com.draratec.torralin.home

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class NoOpNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) = Unit
}
