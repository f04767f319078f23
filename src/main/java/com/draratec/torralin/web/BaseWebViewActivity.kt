/*
 * Base for activities whose WebView comes from the subclass's webView override. It configures that
 * view's settings, installs the shared chrome and view clients, and turns back presses into
 * in-page history navigation. loadPage parses the URL, copies UserManager's auth and session
 * cookies into CookieManager for the service's own hosts, then loads it, closing the activity with
 * a toast on any failure. Settings run from both onCreate and initView, and initView then calls
 * onWebViewReady. While webView returns null, the settings and loading steps do nothing and back
 * simply finishes.
 */
package com.draratec.torralin.web

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.OnBackPressedCallback

import androidx.viewbinding.ViewBinding

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity

import webclient.BaseWebChromeClient
import webclient.BaseWebViewClient

abstract class BaseWebViewActivity<VB : ViewBinding, VM : BaseViewModel> :
    BaseViewModelActivity<VB, VM>() {

    /** Implement in subclass */
    protected open val webView: WebView? get() = null

    /** Implement callback */
    protected open fun onWebViewReady() {}

    /** Optional callbacks */
    open fun onProgressChanged(newProgress: Int) {}
    open fun onLoadingChanged(isLoading: Boolean) {}

    // Unified initWebSettings for public reuse
    fun initWebSettings() {
        // Everything down to the client install is skipped when webView is null, but the back
        // callback below is still registered.
        webView?.let { wv ->
            val s: WebSettings = wv.settings
            s.javaScriptEnabled = true
            s.javaScriptCanOpenWindowsAutomatically = true
            s.domStorageEnabled = true
            s.databaseEnabled = true
            // LOAD_DEFAULT lets the WebView use its cache as HTTP cache headers allow.
            s.cacheMode = WebSettings.LOAD_DEFAULT

            // Viewport & rendering
            s.loadWithOverviewMode = true
            s.useWideViewPort = true
            s.blockNetworkImage = false
            s.setSupportMultipleWindows(false)

            // Files/Content
            s.allowFileAccess = true
            s.allowContentAccess = true

            // Mixed content: never allow
            s.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            // Encoding
            s.defaultTextEncodingName = "UTF-8"

            // Install clients
            webView?.apply {
                // attach base clients
                webChromeClient = BaseWebChromeClient(this@BaseWebViewActivity)
                webViewClient = BaseWebViewClient(this@BaseWebViewActivity)
            }
        }

        // Register back press callback
        onBackPressedDispatcher.addCallback(backPressCallback)
    }

    /**
     * Created enabled, so while registered it takes every back press from the dispatcher.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBack()
    }

    protected open fun handleBack() {
        val wv = webView
        // With history, back goes one page back; with no history or a null webView, the comparison
        // with true fails and the activity finishes.
        if (wv?.canGoBack() == true) wv.goBack() else finish()
    }

    /**
     * Load URL and set cookies for the service's own domains.
     * shouldSyncCookies: if URL is on the service's domain, sync cookies from UserManager to domain
     */
    fun loadPage(url: String, shouldSyncCookies: Boolean = true) {
        runCatching {
            val uri = Uri.parse(url)
            val host = uri.host
            if (shouldSyncCookies && host != null &&
                (host == "service.example" || host.endsWith(".service.example"))
            ) {
                syncCookies(uri)
            }
            webView?.loadUrl(url)
        }.onFailure {
            // A failure from parsing, cookie syncing or loadUrl lands here; the exception message,
            // possibly null, is shown and the screen closes.
            showToast(it.message, 0)
            finish()
        }
    }

    // ----------------------- Cookie sync -----------------------
    protected fun syncCookies(uri: Uri) {
        val cm = CookieManager.getInstance()
        cm.setAcceptCookie(true)
        // Third-party cookies can only be allowed per WebView, so this step is skipped when none
        // exists.
        webView?.let { cm.setAcceptThirdPartyCookies(it, true) }

        val origin = "${uri.scheme}://${uri.host}"
        // Call existing UserManager helpers to obtain cookie strings
        val authCookie = UserManager.getAuthCookie()

        val sessionCookie = UserManager.getSessionCookie()

        cm.setCookie(origin, authCookie)
        cm.setCookie(origin, sessionCookie)
        // Pushes the new cookies to persistent storage before loadPage goes on to load the URL.
        cm.flush()
    }

    // ----------------------- Lifecycle -----------------------
    override fun initListener() {}

    override fun initView() {
        // The settings are applied again, then onWebViewReady runs, so subclasses can load pages
        // there with clients already installed.
        initWebSettings()
        onWebViewReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWebSettings()
    }

    override fun onDestroy() {
        // Clean up WebView safely
        webView?.apply {
            // Loading stops before the view is destroyed, and the back callback is removed before
            // super so it cannot fire afterward.
            stopLoading()
            destroy()
        }
        backPressCallback.remove()
        super.onDestroy()
    }
}
