/*
 * A router callback that finishes the given splash activity once navigation reports that it has
 * arrived at its target.
 */
package com.draratec.torralin

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class NavFinishCallback(
    private val activity: SplashActivity
) : NavCallback {

    override fun onArrival(navigator: Navigator) {
        activity.finish()
    }
}
