package utils

import android.annotation.SuppressLint
import appcontext.AppContextHolder

object StatusBarHelper {
    /** Height of the system status bar in pixels (0 where the system gives none). */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = AppContextHolder.getApp().resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
