/*
 * NavCallback implementation whose onArrival ignores the navigator and does nothing.
 */
package com.draratec.torralin.home.ask2

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class DefaultNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {

    }
}
