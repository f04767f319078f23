/*
 * NavCallback with no behaviour of its own: onArrival does nothing, and onFound, onInterrupt and
 * onLost only forward to the interface defaults.
 */
package app.ui3

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class EmptyNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }

    override fun onFound(navigator: Navigator) {
        super.onFound(navigator)
    }

    override fun onInterrupt(navigator: Navigator) {
        super.onInterrupt(navigator)
    }

    override fun onLost(navigator: Navigator) {
        super.onLost(navigator)
    }
}
