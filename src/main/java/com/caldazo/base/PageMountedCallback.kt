package com.caldazo.base

import android.webkit.ValueCallback

/**
 * Result of `window['page-mounted']`, asked when a page finishes loading: the page has run its
 * scripts, so its H5View stops rendering and the scripts waiting for it go out.
 */
class PageMountedCallback(private val client: H5WebViewClient) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        client.chatListView.rendering.set(false)
    }
}
