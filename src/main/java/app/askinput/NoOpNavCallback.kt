/*
 * Navigation callback whose arrival handler is empty, so arriving triggers no action.
 */
package app.askinput

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

internal class NoOpNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {
    }
}
