/*
 * A single shared navigation callback that ignores arrival at the destination.
 */
package com.draratec.torralin.reward

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

object EmptyNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }

}
