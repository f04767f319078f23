/*
 * A navigation callback whose arrival hook does nothing.
 */
package com.draratec.torralin.home.hub.ap.question

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

internal class EmptyNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }
}
