/*
 * Satisfies NavCallback with an arrival handler that does nothing.
 */
package com.draratec.torralin.home.ask2

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class EmptyNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }
}
