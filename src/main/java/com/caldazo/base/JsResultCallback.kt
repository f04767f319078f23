/*
 * Delivers one queued script's result, then starts the next entry in H5View.pendingJs.
 */
package com.caldazo.base

import android.os.Looper
import android.util.Log
import android.webkit.ValueCallback
import util.VersionInfo

class JsResultCallback(
    private val callback: ValueCallback<String>?,
    private val h5View: H5View,
    private val js: String
) : ValueCallback<String?> {

    /**
     * The caller's callback runs first, with null turned into an empty string. Then the finished
     * head is polled, and the new head, if any, is evaluated, posted when this runs off the main
     * thread.
     */
    override fun onReceiveValue(value: String?) {
        if (VersionInfo.isDebug()) Log.i(
            "H5View-" + h5View::class.java.simpleName,
            "callJs: ${js.chunked(1000).joinToString("\n")}"
        )
        callback?.onReceiveValue(value.orEmpty())
        h5View.pendingJs.poll()
        if (h5View.pendingJs.isNotEmpty()) {
            val pair = h5View.pendingJs.peek() ?: return
            val (js, callback) = pair
            if (Looper.myLooper() == Looper.getMainLooper()) {
                h5View.webView?.evaluateJavascript(js, JsResultCallback(callback, h5View, js))
            } else {
                h5View.post {
                    h5View.webView?.evaluateJavascript(js, JsResultCallback(callback, h5View, js))
                }
            }
        }
    }
}
