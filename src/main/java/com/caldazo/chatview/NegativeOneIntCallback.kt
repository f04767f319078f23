/*
 * Turns a script result string into an Int for a callback, giving -1 when parsing fails.
 */
package com.caldazo.chatview

import android.webkit.ValueCallback

/**
 * 将脚本结果解析为整数，解析失败时回调 -1
 */
class NegativeOneIntCallback(private val callback: (Int) -> Unit) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        callback(value.toIntOrNull() ?: -1)
    }
}
