/*
 * Navigation callback whose arrival handler performs no action.
 */
package com.draratec.torralin.home.ask2

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class EmptyNavCallback2 : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }
}
