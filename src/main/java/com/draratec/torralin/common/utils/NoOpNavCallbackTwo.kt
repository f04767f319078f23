/*
 * A NavCallback whose onArrival has an empty body and takes no action.
 */
package com.draratec.torralin.common.utils

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class NoOpNavCallbackTwo : NavCallback {
    override fun onArrival(navigator: Navigator) {}
}
