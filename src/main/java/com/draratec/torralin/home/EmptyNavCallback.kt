/*
 * Router navigation callback whose arrival hook does nothing, used when no follow-up is needed.
 */
package com.draratec.torralin.home

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class EmptyNavCallback : NavCallback {

    override fun onArrival(navigator: Navigator) = Unit

}
