/*
 * A navigation callback that ignores arrival, since onArrival is empty.
 */
package com.draratec.torralin.home.ask.main

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class DefaultNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {

    }
}
