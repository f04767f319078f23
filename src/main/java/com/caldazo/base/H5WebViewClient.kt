/*
 * Tracks H5View's page state and handles its navigation. Each page start marks the view as
 * rendering. Each page finish queues a read of window['page-mounted'] with a PageMountedCallback.
 * SSL errors cancel the load, and every URL the page asks to open is reported to linkClick and
 * passed to an ACTION_VIEW intent.
 */
package com.caldazo.base

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import appcontext.AppContextHolder
import logging.AppLogger

class H5WebViewClient(val chatListView: H5View) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        chatListView.rendering.set(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Goes through enqueueJs, so this read waits behind any script still in flight.
        chatListView.enqueueJs("window['page-mounted']", PageMountedCallback(this))
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }

    /**
     * Returns true on both paths, so the WebView never loads the URL itself. A missing request
     * gives an empty URL, which takes the second path.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString().orEmpty()
        if (URLUtil.isNetworkUrl(url)) {
            runCatching {
                chatListView.linkClick?.invoke(url)
                Intent(Intent.ACTION_VIEW).also { intent ->
                    intent.data = Uri.parse(url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppContextHolder.startActivity(intent)
                }
            }.onFailure {
                it.printStackTrace()
            }
            return true
        } else runCatching {
            // Only non-network URLs, such as custom schemes, are logged before being opened.
            AppLogger.log("Scheme uri: $url")
            chatListView.linkClick?.invoke(url)
            Uri.parse(url).also { uri ->
                Intent(Intent.ACTION_VIEW).also { intent ->
                    intent.data = uri
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppContextHolder.startActivity(intent)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        return true
    }
}
