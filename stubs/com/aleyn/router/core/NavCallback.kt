// Stand-in for LRouter's NavCallback (not served): told when a route is found, lost (unknown), or reached.
package com.aleyn.router.core

interface NavCallback {
    fun onFound(navigator: Navigator) {}

    fun onLost(navigator: Navigator) {}

    fun onArrival(navigator: Navigator) {}

    fun onInterrupt(navigator: Navigator) {}
}
