package utils

import android.app.Activity
import android.graphics.Color
import android.view.Window

/** The immersive status bar of BaseActivity: drawn transparent over the page. */
object ImmersionHelper {
    @JvmStatic
    fun statusBarHeight(window: Window): Int = StatusBarHelper.getStatusBarHeight()

    @JvmStatic
    fun applyTo(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
