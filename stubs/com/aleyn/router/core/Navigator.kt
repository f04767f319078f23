// Stand-in for LRouter's Navigator (not served): a route request with its extras; Builder starts the activity the route table names.
package com.aleyn.router.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import com.aleyn.router.LRouter

class Navigator(val path: String, val extras: Bundle, val meta: RouteMeta?) {

    class Builder(private val path: String, intent: Intent?) {
        private val extras = Bundle(intent?.extras ?: Bundle())
        private var flags = intent?.flags ?: 0
        private var enterAnim = -1
        private var exitAnim = -1
        private var options: ActivityOptionsCompat? = null
        private var launcher: ActivityResultLauncher<Intent>? = null

        fun withString(key: String, value: String?) = apply { extras.putString(key, value) }
        fun withBoolean(key: String, value: Boolean) = apply { extras.putBoolean(key, value) }
        fun withInt(key: String, value: Int) = apply { extras.putInt(key, value) }
        fun withLong(key: String, value: Long) = apply { extras.putLong(key, value) }
        fun withParcelable(key: String, value: Parcelable?) = apply { extras.putParcelable(key, value) }
        fun flatBundle(bundle: Bundle?) = apply { bundle?.let { extras.putAll(it) } }
        fun addFlags(flag: Int) = apply { flags = flags or flag }
        fun withTransition(enter: Int, exit: Int) = apply { enterAnim = enter; exitAnim = exit }
        fun withOptionsCompat(value: ActivityOptionsCompat?) = apply { options = value }
        fun withActivityLaunch(value: ActivityResultLauncher<Intent>) = apply { launcher = value }

        /** Starts the route's activity; an unknown path (or a class not in the app) goes to [NavCallback.onLost]. */
        fun navigation(context: Context? = null, callback: NavCallback? = null): Any? {
            val meta = LRouter.findRoute(path)
            val navigator = Navigator(path, extras, meta)
            val target = meta?.let { runCatching { Class.forName(it.destination) }.getOrNull() }
            if (target == null) {
                Log.w(LRouter.TAG, "no route for path '$path'")
                callback?.onLost(navigator)
                return null
            }
            callback?.onFound(navigator)
            val ctx = context ?: LRouter.appContext()
            val intent = Intent(ctx, target).putExtras(extras).addFlags(flags)
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            LRouter.log("navigate $path -> ${target.name}")
            val launch = launcher
            if (launch != null) launch.launch(intent, options) else ctx.startActivity(intent, options?.toBundle())
            if (ctx is Activity && enterAnim != -1) ctx.overridePendingTransition(enterAnim, exitAnim)
            callback?.onArrival(navigator)
            return null
        }
    }
}
