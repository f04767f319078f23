/*
 * A NavCallback whose onArrival does nothing, passed when navigating to Login.
 */
package com.draratec.torralin.common.utils

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class NoOpNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) = Unit
}
