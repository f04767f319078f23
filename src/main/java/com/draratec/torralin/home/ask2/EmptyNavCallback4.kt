/*
 * Navigation callback that ignores arrival, for calls requiring one.
 */
package com.draratec.torralin.home.ask2

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class EmptyNavCallback4 : NavCallback{
    override fun onArrival(navigator: Navigator) {
    }
}
