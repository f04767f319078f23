package jsbridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.lifecycle.LifecycleOwner

import events.BridgeEvent

/** A message a page sends with `window.kmpJsBridge.callNative(method, params, callbackId)`. */
class BridgeMessage(val method: String, val params: String, val callbackId: Int?)

fun interface BridgeCallback {
    fun onResult(data: String)
}

interface BridgeMessageHandler {
    fun handle(message: BridgeMessage, callback: BridgeCallback)
}

class MessageDispatcher {
    val handlers = mutableListOf<BridgeMessageHandler>()
}

/**
 * The page-to-app bridge of a web view: the page's `window.kmpJsBridge.callNative` calls reach every registered
 * handler on the main thread; a handler's callback answers the page's `window.kmpJsBridge.onCallback(id, data)`.
 */
class JsBridge() {
    val messageDispatcher = MessageDispatcher()
    var webView: WebView? = null
        private set
    var owner: LifecycleOwner? = null
        private set

    /** A bridge attached to [webView] of the screen [owner]. */
    constructor(webView: WebView, owner: LifecycleOwner) : this() {
        this.owner = owner
        attach(webView)
    }

    /** The page's feature handlers (app, user, ads, device), the same list [register] adds to. */
    val features get() = messageDispatcher.handlers

    fun register(handler: BridgeMessageHandler) {
        messageDispatcher.handlers += handler
    }

    fun attach(webView: WebView) {
        this.webView = webView
        webView.addJavascriptInterface(this, "kmpJsBridge")
    }

    @JavascriptInterface
    fun callNative(method: String, params: String?, callbackId: String?) {
        val message = BridgeMessage(method, params.orEmpty(), callbackId?.toIntOrNull())
        Handler(Looper.getMainLooper()).post {
            messageDispatcher.handlers.toList().forEach { handler ->
                handler.handle(message) { data ->
                    message.callbackId?.let { webView?.evaluateJavascript("window.kmpJsBridge.onCallback($it, ${org.json.JSONObject.quote(data)})", null) }
                }
            }
        }
    }
}

/**
 * Sends [event] to the page as a DOM event named after it (`window.addEventListener(name, e => e.detail)`), with [data] as
 * its detail; [onReady] runs once the page has handled it.
 */
fun JsBridge.sendEvent(event: BridgeEvent, data: String = "", onReady: () -> Unit = {}) {
    val script = "window.dispatchEvent(new CustomEvent('${event.name}', {detail: ${org.json.JSONObject.quote(data)}}))"
    webView?.evaluateJavascript(script) { onReady() } ?: onReady()
}
