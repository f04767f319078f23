// Stand-in for EasyFloat (floating windows, not served): the float builder.
package com.lzf.easyfloat

import android.content.Context
import com.lzf.easyfloat.core.FloatingWindowHelper
import com.lzf.easyfloat.core.FloatingWindowManager
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.interfaces.OnPermissionResult

class EasyFloat {
    /** Builds one float from [config] and shows it under its tag; a tag already shown is kept. */
    class Builder(val context: Context) : OnPermissionResult {
        val config = FloatConfig()

        override fun permissionResult(isOpen: Boolean) {
            if (isOpen) createFloat() else reportCreateFailed("No permission exception. You need to turn on overlay permissions.")
        }

        fun reportCreateFailed(msg: String) {
            if (msg.startsWith("No layout") || msg.startsWith("Context exception")) throw Exception(msg)
        }

        fun createFloat() {
            val tag = config.floatTag ?: "default"
            config.floatTag = tag
            if (FloatingWindowManager.windowMap.containsKey(tag)) return
            val helper = FloatingWindowHelper(context, config)
            FloatingWindowManager.windowMap[tag] = helper
            helper.createWindow()
        }
    }
}
