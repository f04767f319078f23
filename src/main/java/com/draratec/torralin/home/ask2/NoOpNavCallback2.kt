/*
 * A navigation callback whose onArrival does nothing, so arrival triggers no further action.
 */
package com.draratec.torralin.home.ask2

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

internal class NoOpNavCallback2 : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }
}
