/*
 * Navigation callback with an empty arrival handler; PictureClickListener passes it when routing
 * to login.
 */
package app.askinput

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

internal class LoginNavCallback : NavCallback {
    override fun onArrival(navigator: Navigator) {}
}
