package com.draratec.torralin.testing

import android.os.Looper
import com.caldazo.base.H5View
import com.google.gson.Gson
import org.robolectric.Shadows.shadowOf

/**
 * Plays the local H5 page of an [H5View] under Robolectric, where no script runs: finishes the page
 * load, answers the scripts the view sends with [reply], and posts messages to the view's
 * "chatView" bridge as the page does.
 */
class FakePage(private val view: H5View, private val reply: (String) -> String = { "" }) {
    private val web get() = shadowOf(view.webView!!)

    /** Scripts the view has run on the page, in order. */
    val scripts = mutableListOf<String>()

    /** Loads the page (the view's bridge is added then) and reports it mounted. */
    fun load(params: Map<String, Any> = emptyMap()): FakePage {
        // Set before the load: the next load then reports itself started and finished.
        web.performSuccessfulPageLoadClientCallbacks()
        view.loadWithParams(params)
        answer()
        return this
    }

    /** Answers every script waiting for the page, including the ones answering starts. */
    fun answer(): FakePage {
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val callback = web.lastEvaluatedJavascriptCallback ?: break
            val script = web.lastEvaluatedJavascript
            // Cleared first: answering may send the next waiting script.
            view.webView!!.evaluateJavascript("", null)
            scripts += script
            callback.onReceiveValue(if (script == "window['page-mounted']") "true" else reply(script))
            shadowOf(Looper.getMainLooper()).idle()
        }
        return this
    }

    /** The page's postMessage({type, data}) to the native bridge. */
    fun post(type: Int, data: Any?): FakePage {
        val bridge = web.getJavascriptInterface("chatView")!!
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, Gson().toJson(mapOf("type" to type, "data" to data)))
        shadowOf(Looper.getMainLooper()).idle()
        return answer()
    }
}
