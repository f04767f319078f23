/*
 * Router navigation callback whose arrival handler is empty, so reaching a destination triggers
 * nothing here.
 */
package com.draratec.torralin.home.account.delete

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class NavigationCallbackAdapter : NavCallback {
    override fun onArrival(navigator: Navigator) {
        // 导航到达目标页面时的回调
    }
}
