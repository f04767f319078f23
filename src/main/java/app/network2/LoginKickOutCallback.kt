/*
 * RetryInterceptor passes this navigation callback when it routes to login after business code
 * 1013. Arrival does nothing, and found, interrupt and lost defer to the NavCallback defaults.
 */
package app.network2

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class LoginKickOutCallback : NavCallback {

    override fun onArrival(navigator: Navigator) {
        // 跳转成功时触发
    }

    override fun onFound(navigator: Navigator) {
        // 找到路由时触发
        super.onFound(navigator)
    }

    override fun onInterrupt(navigator: Navigator) {
        // 跳转拦截时触发
        super.onInterrupt(navigator)
    }

    override fun onLost(navigator: Navigator) {
        // 未找到路由时触发
        super.onLost(navigator)
    }

}
