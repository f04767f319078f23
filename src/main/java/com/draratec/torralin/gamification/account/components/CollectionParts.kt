package com.draratec.torralin.gamification.account.components

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import badge.BadgeCollection
import button.AppButton
import button.ButtonType
import com.google.gson.Gson
import com.multiplatform.webview.web.LoadingState as PageLoadingState
import com.multiplatform.webview.web.WebViewState

/** How far a collection's animation has loaded (percent). */
class LoadingState(val progress: Int)

private const val ASSET_HOST = "appassets.androidplatform.net"

/** Serves the app's assets at https://appassets.androidplatform.net/assets/..., and tells [onLoaded] when a page is in. */
private class AssetWebViewClient(private val context: Context) : WebViewClient() {
    var onLoaded: (WebView) -> Unit = {}
    var state: WebViewState? = null

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url
        if (url.host != ASSET_HOST || url.path?.startsWith("/assets/") != true) return null
        val path = url.path!!.removePrefix("/assets/")
        val type = if (path.endsWith(".html")) "text/html" else if (path.endsWith(".js")) "text/javascript" else "application/octet-stream"
        return runCatching { WebResourceResponse(type, "utf-8", context.assets.open(path)) }.getOrNull()
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        state?.loadingState = PageLoadingState.Loading
    }

    override fun onPageFinished(view: WebView, url: String?) {
        state?.loadingState = PageLoadingState.Finished
        onLoaded(view)
    }
}

/** Sets up the web view [provider] hands over (for the context and the asset host): JavaScript on, the app's assets served. */
@Composable
fun CollectionWebViewEffect(provider: (Context, String) -> WebView) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        provider(context, ASSET_HOST).apply {
            settings.javaScriptEnabled = true
            if (webViewClient !is AssetWebViewClient) webViewClient = AssetWebViewClient(context)
        }
    }
}

/** Shows [state]'s collection page in [webView] (a new one if null) and hands it [collection]'s badges once it is in. */
@Composable
fun CollectionBadgeWebView(state: WebViewState, webView: WebView?, collection: BadgeCollection, modifier: Modifier = Modifier) {
    AndroidView(modifier = modifier, factory = { context ->
        (webView ?: WebView(context)).apply {
            (parent as? android.view.ViewGroup)?.removeView(this)
            settings.javaScriptEnabled = true
            val client = webViewClient as? AssetWebViewClient ?: AssetWebViewClient(context).also { webViewClient = it }
            client.state = state
            client.onLoaded = { view -> view.evaluateJavascript("render(${Gson().toJson(collection)})", null) }
            state.webView = com.multiplatform.webview.web.AndroidWebView(this)
            loadUrl(state.url)
        }
    })
}

/** A full-width button of the collection dialog: the main action, or (not [isPrimary]) the other one. */
@Composable
fun UiButton(text: String, isPrimary: Boolean = true, onClick: () -> Unit) {
    AppButton(onClick, Modifier.fillMaxWidth().padding(horizontal = 20.dp), if (isPrimary) ButtonType.Primary else ButtonType.Negative) {
        Text(text)
    }
}

/** The picture at [model] (an address or file), over a plain grey card that stays where it can't be loaded. */
@Composable
fun ComposeSVGImageByUri(context: Context, modifier: Modifier, model: Any?, contentDescription: String?, contentScale: ContentScale) {
    val picture = remember(model) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(model) {
        picture.value = withContext(Dispatchers.IO) { runCatching { Glide.with(context).asBitmap().load(model).submit().get() }.getOrNull() }
    }
    Box(modifier.background(Color(0xFFB0B0B0))) {
        picture.value?.let { Image(it.asImageBitmap(), contentDescription, Modifier.fillMaxWidth(), contentScale = contentScale) }
    }
}
