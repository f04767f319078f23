package webclient

import android.webkit.WebChromeClient
import android.webkit.WebView

import com.draratec.torralin.web.BaseWebViewActivity

/** Hands a web page's load progress to the activity that shows it. */
class BaseWebChromeClient(private val activity: BaseWebViewActivity<*, *>) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.onProgressChanged(newProgress)
    }
}
