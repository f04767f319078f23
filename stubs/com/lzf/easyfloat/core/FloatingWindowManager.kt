// Stand-in for EasyFloat (floating windows, not served): the floats shown; a float's layout is inflated and handed to its invoke view, no overlay window is added.
package com.lzf.easyfloat.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lzf.easyfloat.data.FloatConfig
import java.util.concurrent.ConcurrentHashMap

/** One float: its config and the view made from its layout. */
class FloatingWindowHelper(val context: Context, val config: FloatConfig) {
    var view: View? = null

    fun createWindow() {
        val v = config.layoutView ?: LayoutInflater.from(context).inflate(config.layoutId!!, null)
        view = v
        config.isShow = true
        config.invokeView?.invoke(v)
    }
}

/** The floats shown, by tag (an unset tag is "default"). */
object FloatingWindowManager {
    val windowMap = ConcurrentHashMap<String, FloatingWindowHelper>()

    fun getHelper(tag: String?): FloatingWindowHelper? = windowMap[tag ?: "default"]

    fun dismiss(tag: String?, force: Boolean) {
        windowMap.remove(tag ?: "default")?.config?.isShow = false
    }
}
