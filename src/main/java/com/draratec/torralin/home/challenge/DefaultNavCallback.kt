/*
 * Router navigation callback that ignores arrival and passes every other event to the NavCallback
 * defaults.
 */
package com.draratec.torralin.home.challenge

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class DefaultNavCallback : NavCallback {
    // Nothing to do once the target has been reached.
    override fun onArrival(navigator: Navigator) {
    }

    /**
     * Each remaining override only calls super, so behavior equals the interface default.
     */
    override fun onFound(navigator: Navigator) {
        super.onFound(navigator)
    }

    override fun onInterrupt(navigator: Navigator) {
        super.onInterrupt(navigator)
    }

    override fun onLost(navigator: Navigator) {
        super.onLost(navigator)
    }
}
