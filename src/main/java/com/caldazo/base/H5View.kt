/*
 * Hosts a full-size WebView page. The page is built in init, and if that fails a tappable message
 * is shown instead and webView stays null, so later calls do nothing. loadWithParams loads baseUrl
 * with the parameters as a query string. startLoadSync does this on the main thread, then suspends
 * until doWithInitFinish sees the rendering flag cleared. Scripts go through pendingJs: only the
 * head is evaluated, and each JsResultCallback removes the finished head and starts the next, so
 * scripts run one at a time in order.
 */
package com.caldazo.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * # 基础页面
 *
 */
@SuppressLint("SetTextI18n")
abstract class H5View(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), LoadSyncHost {

    /**
     * Read on every loadWithParams call as the part before the query string.
     */
    abstract val baseUrl: String

    /**
     * The head is the script currently being evaluated; it leaves only when its JsResultCallback
     * polls it, so later scripts wait for that result.
     */
    val pendingJs = LinkedBlockingQueue<Pair<String, ValueCallback<String>?>>()
    private val webClient by lazy { H5WebViewClient(this) }
    private val chromeClient by lazy { H5WebChromeClient(this) }
    /**
     * Keyed with the CoroutineExceptionHandler key, so coroutines launched with it print an
     * exception thrown by a doWithInitFinish action instead of passing it on.
     */
    private val exceptionHandler = CoroutineExceptionLogger(CoroutineExceptionHandler)

    /**
     * H5WebViewClient calls this with each URL the page tries to open, before starting an external
     * activity for it.
     */
    var linkClick: ((url: String) -> Unit)? = null
    var webView: SafeWeb? = null
        private set
    /**
     * Starts true, so actions wait for the first page, and H5WebViewClient sets it true again on
     * every page start; doWithInitFinish waits while it is true.
     */
    var rendering = AtomicBoolean(true)
        internal set

    init {
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
            it.gravity = Gravity.CENTER
        }.also { layout ->
            runCatching {
                // Any exception while creating or configuring the WebView goes to onFailure.
                SafeWeb(context).also { web ->
                    configureSettings(web)
                    web.isVerticalScrollBarEnabled = false
                    web.isHorizontalScrollBarEnabled = false
                    web.webViewClient = webClient
                    web.webChromeClient = chromeClient
                    web.setBackgroundColor(Color.parseColor("#161616"))
                    webView = web
                    addView(web, layout)
                }
            }.onFailure {
                it.printStackTrace()
                AppCompatTextView(context).also { textView ->
                    textView.gravity = Gravity.CENTER
                    textView.text =
                        "Chromium WebView package does not exist, please install from Google Play"
                    textView.textSize = 16f
                    textView.setLineSpacing(0f, 1.25f)
                    textView.setTextColor(Color.WHITE)
                    textView.setPadding(30, 30, 30, 30)
                    textView.setOnClickListener { openWebStore(context) }
                    addView(textView, layout)
                }
            }
        }
    }

    /**
     * The switch to the main thread is needed because WebView calls must run there. The view must
     * be attached under a lifecycle owner, otherwise requireNotNull throws
     * IllegalArgumentException after the load has already started.
     */
    override suspend fun startLoadSync(params: Map<String, Any>) {
        withContext(Dispatchers.Main.immediate) {
            loadWithParams(params)
            this@H5View.findViewTreeLifecycleOwner().let {
                requireNotNull(it) { "findViewTreeLifecycleOwner == null" }
            }.apply {
                // Resumes the caller once doWithInitFinish runs its action, either at once or
                // after polling ends.
                suspendCancellableCoroutine { cancellableContinuation ->
                    doWithInitFinish(this) {
                        cancellableContinuation.resume(Unit)
                    }
                }
            }
        }
    }

    /**
     * Removing first replaces any earlier object under the same name, so page scripts see only the
     * latest one.
     */
    fun addJavascriptBridge(obj: Any) {
        this.webView?.removeJavascriptInterface("chatView")
        this.webView?.addJavascriptInterface(obj, "chatView")
    }

    fun evaluateJsWhenReady(script: String, resultCallback: ValueCallback<String>?) {
        // When the view is not attached under a lifecycle owner, the script is dropped and its
        // callback is never called.
        val owner = findViewTreeLifecycleOwner() ?: return
        doWithInitFinish(lifecycleOwner = owner) { enqueueJs(script, resultCallback) }
    }

    fun clearPending() {
        // This also removes the head, whose evaluation may still be in flight.
        synchronized(pendingJs, pendingJs::clear)
    }

    fun destroyWebView() {
        // Goes through SafeWeb.destroy, which also detaches the view from this layout.
        webView?.destroy()
    }

    /**
     * When rendering is already false, the action runs at once on the caller's thread. Otherwise
     * it runs on the main thread in the owner's lifecycleScope after polling, and never runs if
     * that scope is cancelled first. Example: rendering clears 250 ms after the launch; the checks
     * at 0, 100 and 200 ms fail, and the one at about 300 ms breaks the loop.
     */
    fun doWithInitFinish(lifecycleOwner: LifecycleOwner, action: () -> Unit) {
        if (!rendering.get()) {
            action()
            return
        }
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Poll until the page reports that rendering has finished
            withContext(Dispatchers.IO) {
                while (true) {
                    // Stops the loop promptly once the lifecycle scope is cancelled.
                    ensureActive()
                    if (!rendering.get()) break
                    delay(100)
                }
            }
            action()
        }
    }

    /**
     * The script is evaluated here only when it became the sole entry; otherwise the head's
     * JsResultCallback starts it later. Example: with A, B and C queued, only A runs now, and A's
     * callback then starts B.
     */
    fun enqueueJs(script: String, resultCallback: ValueCallback<String>?) {
        synchronized(pendingJs) {
            pendingJs.offer(Pair(script, resultCallback))
            if (pendingJs.size == 1) {
                // Evaluates directly on the main thread; from other threads it is posted to the
                // view's message queue.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    webView?.evaluateJavascript(
                        script,
                        JsResultCallback(resultCallback, this, script)
                    )
                } else {
                    post {
                        webView?.evaluateJavascript(
                            script,
                            JsResultCallback(resultCallback, this, script)
                        )
                    }
                }
            }
        }
    }

    /**
     * Example: baseUrl "base" with {a=1, b=2} gives "base?a=1&b=2"; an empty map loads "base"
     * unchanged. Keys and values go in as their string form.
     */
    fun loadWithParams(params: Map<String, Any>) {
        beforeLoad()
        // 本页地址
        val url = baseUrl
        // 添加参数
        val ext = params.entries.joinToString("&") { "${it.key}=${it.value}" }
        StringBuilder(url).also {
            if (params.isNotEmpty()) {
                it.append("?").append(ext)
            }
        }.toString().also { toUrl ->
            webView?.clearHistory()
            webView?.loadUrl(toUrl)
        }
    }

    /**
     * Called at the start of every loadWithParams, before the URL is built.
     */
    abstract fun beforeLoad()

    // Opens the store page of the system WebView
    private fun openWebStore(context: Context) {
        // Any failure, such as no activity handling the intent, is swallowed.
        runCatching {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.webview")
            )
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    open class SafeWeb(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
        /**
         * Final, so subclasses cannot skip the stop and detach steps before the native destroy.
         */
        final override fun destroy() {
            stopLoading()
            (parent as? ViewGroup)?.removeView(this)
            super.destroy()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
        /**
         * Applied once in init, before the clients are attached; textZoom 100 keeps page text at
         * the size the page itself sets.
         */
        fun configureSettings(web: SafeWeb) {
            web.settings.javaScriptEnabled = true
            web.settings.setSupportMultipleWindows(false)
            web.settings.useWideViewPort = true
            web.settings.loadWithOverviewMode = true
            web.settings.setSupportZoom(false)
            web.settings.builtInZoomControls = true
            web.settings.displayZoomControls = false
            web.settings.allowFileAccess = true
            web.settings.allowContentAccess = true
            web.settings.allowFileAccessFromFileURLs = true
            web.settings.javaScriptCanOpenWindowsAutomatically = true
            web.settings.loadsImagesAutomatically = true
            web.settings.defaultTextEncodingName = "UTF-8"
            web.settings.setGeolocationEnabled(true)
            web.settings.cacheMode = WebSettings.LOAD_DEFAULT
            web.settings.databaseEnabled = true
            web.settings.domStorageEnabled = true
            web.settings.blockNetworkImage = false
            web.settings.textZoom = 100
            web.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }
}
