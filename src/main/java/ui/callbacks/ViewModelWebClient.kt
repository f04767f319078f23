/*
 * Reports WebView page loading to a view model: loadingData turns true when a page starts and
 * false when it finishes. A finished load also logs a one-time analytics event for one exact
 * plugin page URL, then calls onPageFinishedCallback. Links whose text does not start with "http"
 * go to urlInterceptor.
 */
package ui.callbacks

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.web.WebViewModel

class ViewModelWebClient(
    val viewModel: WebViewModel,
    val onPageFinishedCallback: Function0<*>,
    val urlInterceptor: Function1<Uri, *>
) : WebViewClient() {
    /**
     * Per client instance, so the event is logged at most once per WebView client, not once per
     * app run.
     */
    var pluginPageShown = false
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewModel.loadingData.value = false
        // Report the plugin page only the first time it is shown
        if (url == "https://plugin.example/ext?utm_source=APP&utm_medium=Popup" && !pluginPageShown) {
            pluginPageShown = true
            AnalyticsReporter.logEvent("plugin_website_show")
        }
        onPageFinishedCallback()

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        viewModel.loadingData.value = true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // A request with no URL is left to the WebView.
        val url = request.url ?: return false
        // Any URL starting with "http", https included, is loaded normally; other schemes go to
        // urlInterceptor and the WebView does not load them.
        if (url.toString().startsWith("http")) return false
        urlInterceptor(url)
        return true
    }
}
