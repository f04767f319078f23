// Stand-in for compose-webview-multiplatform (not served for Android): WebView, rememberWebViewState and LoadingState over Android's WebView in an AndroidView.
package com.multiplatform.webview.web

import android.graphics.Bitmap
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import jsbridge.JsBridge

sealed class LoadingState {
    object Initializing : LoadingState()
    object Loading : LoadingState()
    object Finished : LoadingState()
}

/** The platform web view a state holds once it is shown. */
class AndroidWebView(val webView: android.webkit.WebView)

class WebViewState(val url: String) {
    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
    var webView: AndroidWebView? by mutableStateOf(null)
}

@Composable
fun rememberWebViewState(url: String): WebViewState = remember(url) { WebViewState(url) }

/** Shows [state]'s page, with JavaScript on and [webViewJsBridge] attached, and keeps its loading state. */
@Composable
fun WebView(state: WebViewState, modifier: Modifier = Modifier, webViewJsBridge: JsBridge? = null) {
    AndroidView(modifier = modifier, factory = { context ->
        android.webkit.WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
                    state.loadingState = LoadingState.Loading
                }

                override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                    state.loadingState = LoadingState.Finished
                }
            }
            webViewJsBridge?.attach(this)
            state.webView = AndroidWebView(this)
            loadUrl(state.url)
        }
    })
}
