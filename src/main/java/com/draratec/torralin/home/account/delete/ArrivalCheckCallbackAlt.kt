/*
 * A second navigation callback whose onArrival body is empty, so arrival does nothing.
 */
package com.draratec.torralin.home.account.delete

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class ArrivalCheckCallbackAlt : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }
}
