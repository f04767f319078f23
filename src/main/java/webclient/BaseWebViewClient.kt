/*
 * Forwards WebView page-load events to the BaseWebViewActivity given to it. onLoadingChanged(true)
 * is called on start and false on finish, each after WebViewClient's default handling.
 */
package webclient

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import com.draratec.torralin.web.BaseWebViewActivity

/** Tells the activity when a web page starts and stops loading. */
class BaseWebViewClient(private val activity: BaseWebViewActivity<*, *>) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.onLoadingChanged(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.onLoadingChanged(false)
    }
}
