/*
 * Navigation callback that ignores arrival, since its onArrival body is empty.
 */
package com.draratec.torralin.home.account.delete

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class ArrivalCheckCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }
}
