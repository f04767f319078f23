/*
 * A NavCallback implementation that leaves onArrival empty and ignores the navigator it receives.
 */
package com.draratec.torralin.common.utils

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class NoOpNavCallbackThree : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }
}
