/*
 * Satisfies NavCallback where arrival must not trigger any further work.
 */
package com.draratec.torralin.home.ask2

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class EmptyNavCallback3 : NavCallback{
    override fun onArrival(navigator: Navigator) {
    }
}
