/*
 * Shows a floating window on request and keeps at most one window per tag in the shared
 * FloatWindowRegistry.windowMap. onPermissionResult runs show only when overlay permission was
 * granted; a denial goes through raiseError to the callbacks in config. show gives a missing tag
 * the value "default" and skips any tag already registered. It then builds a FullFloatRoot and a
 * g0_2 from the same config. In CURRENT_ACTIVITY mode it needs the activity window token first,
 * and if the token is missing it posts an ExpandClickHandler to the content view instead of
 * creating the window now.
 */
package floatwindow

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import androidx.compose.ui.platform.g0_2
import app.bridge.ExpandClickHandler
import com.lzf.easyfloat.data.FloatConfig
import floatcore.FloatWindowRegistry
import floatcore.FullFloatRoot
import floatmode.FloatShowPattern
import permission.PermissionResultListener
import density.DensityUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * config must be filled in before a permission result arrives, because show reads its tag, pattern
 * and callbacks at that moment.
 */
class FloatWindowShower(val activity: Context) : PermissionResultListener {
    override fun onPermissionResult(pass: Boolean) {
        if (pass) {
            show()
        } else {
            raiseError("No permission exception. You need to turn on overlay permissions.")
        }
    }

    val config: FloatConfig = FloatConfig()

    /**
     * Reports every message to both callbacks, then throws only for the three listed messages;
     * every other message, including the missing-permission one, returns after the callbacks.
     */
    fun raiseError(msg: String) {
        // Either callback holder may be unset; the null-safe calls simply skip the one that is
        // missing.
        val callbacks = config.callbacks
        val callbacks2 = config.floatCallbacks
        callbacks?.createdResult(false, msg, null)
        callbacks2?.builder?.createdResult?.invoke(false, msg, null)
        if (msg == "Context exception. Activity float need to pass in a activity context." || msg == "No layout exception. You need to set up the layout file." || msg == "Uninitialized exception. You need to initialize in the application.") {
            throw Exception(msg)
        }
    }

    fun show() {
        val view: ConcurrentHashMap<String, FullFloatRoot> = FloatWindowRegistry.windowMap
        val context: Context = this.activity
        val config = this.config
        val logtag: String? = config.floatTag
        // The default tag is written back into config, so the config passed on below carries the
        // same key that the registry check uses.
        config.floatTag = logtag ?: "default"
        val tag: String = config.floatTag!!
        val view2: ConcurrentHashMap<String, FullFloatRoot> = FloatWindowRegistry.windowMap
        // With no tag set, two show calls both resolve to "default", and the second returns here
        // without creating anything.
        if (view2.containsKey(tag)) {
            val callbacks = config.callbacks
            val callbacks2 = config.floatCallbacks
            return
        }
        val floatWindowImpl: FullFloatRoot = FullFloatRoot(context, config)
        val drawableLoader: g0_2 = g0_2(config, floatWindowImpl)
        // Only this pattern needs an activity window token; every other pattern goes straight to
        // createWindow at the end.
        if (config.showPattern == FloatShowPattern.CURRENT_ACTIVITY) {
            // Uses the context itself when it is an Activity, otherwise whatever
            // DensityUtils.activityRef currently holds, or null.
            val activity: Activity? = if (context is Activity) {
                context as Activity
            } else if (DensityUtils.activityRef == null) {
                null
            } else {
                DensityUtils.activityRef?.get() as Activity?
            }

            val decorView = activity?.window?.decorView
            val binder: IBinder? = decorView?.windowToken
            // Without a window token yet, wait until the activity's content view is laid out
            if (binder == null) {
                val activity2: Activity? = if (context is Activity) {
                    context as Activity
                } else if (DensityUtils.activityRef == null) {
                    null
                } else {
                    DensityUtils.activityRef?.get() as Activity?
                }
                // With no activity or no content view, control falls through to the return below,
                // and no window is created.
                if (activity2 != null) {
                    val findViewById = activity2.findViewById<View>(android.R.id.content)
                    if (findViewById != null) {
                        findViewById.post(ExpandClickHandler(4, drawableLoader, floatWindowImpl))
                        return
                    }
                }
                val r = config.callbacks
                val twa = config.floatCallbacks
                return
            }
        }

        // Reached when the pattern is not CURRENT_ACTIVITY or the decor view already has a token;
        // the new window is handed to drawableLoader.
        drawableLoader.b(floatWindowImpl.createWindow())
    }
}
