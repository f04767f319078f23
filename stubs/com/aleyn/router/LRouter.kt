// Stand-in for LRouter (com.aleyn.router, not served): keeps the route table the app registers and builds navigations and @Autowired injection.
package com.aleyn.router

import android.content.Context
import android.content.Intent
import android.util.Log
import com.aleyn.router.core.Navigator
import com.aleyn.router.core.RouteMeta

object LRouter {
    internal const val TAG = "LRouter"

    // The module route tables the router plugin generates; loading them is the router's own start-up.
    private val MODULE_TABLES = listOf("com.module.router.lib_main__ModuleRouter__Registered")

    private val routes = HashMap<String, RouteMeta>()
    private var tablesLoaded = false
    private var logSwitch = false

    @JvmStatic
    fun registerRoute(meta: RouteMeta) {
        routes[meta.path] = meta
    }

    @JvmStatic
    fun build(path: String?, intent: Intent? = null): Navigator.Builder = Navigator.Builder(path ?: "", intent)

    /** Fills the @Autowired fields of [target] through the `X__LRouter$$Autowired` class of its class and superclasses. */
    @JvmStatic
    fun inject(target: Any) {
        var cls: Class<*>? = target.javaClass
        while (cls != null && !cls.name.startsWith("android")) {
            val injector = runCatching { Class.forName(cls.name + "__LRouter\$\$Autowired") }.getOrNull()
            injector?.getMethod("autowiredInject", Any::class.java)?.invoke(null, target)
            cls = cls.superclass
        }
    }

    @JvmStatic
    fun setLogSwitch(on: Boolean) {
        logSwitch = on
    }

    internal fun findRoute(path: String): RouteMeta? {
        synchronized(this) {
            if (!tablesLoaded) {
                tablesLoaded = true
                for (name in MODULE_TABLES) {
                    val table = runCatching { Class.forName(name) }.getOrNull() ?: continue
                    table.getMethod("initDefinition").invoke(null)
                    table.getMethod("registerRouter").invoke(null)
                }
            }
        }
        return routes[path]
    }

    internal fun appContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    internal fun log(message: String) {
        if (logSwitch) Log.d(TAG, message)
    }
}
