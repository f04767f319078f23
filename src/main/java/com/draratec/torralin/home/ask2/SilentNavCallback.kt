/*
 * NavCallback implementation; onArrival receives the navigator but performs no action.
 */
package com.draratec.torralin.home.ask2

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class SilentNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {

    }
}
