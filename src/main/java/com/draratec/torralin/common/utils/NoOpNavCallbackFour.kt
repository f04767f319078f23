/*
 * A NavCallback whose arrival handler has an empty body, so arrival triggers nothing.
 */
package com.draratec.torralin.common.utils

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class NoOpNavCallbackFour : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }
}
