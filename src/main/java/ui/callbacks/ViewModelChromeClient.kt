/*
 * Copies a WebView's load progress and page title into the view model's observable values.
 */
package ui.callbacks

import android.webkit.WebChromeClient
import android.webkit.WebView

import com.draratec.torralin.web.WebViewModel

class ViewModelChromeClient(
    val viewModel: WebViewModel
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        viewModel.progressData.value = newProgress
    }
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // A missing title is stored as an empty string.
        viewModel.titleData.value = title ?: ""
    }
}
