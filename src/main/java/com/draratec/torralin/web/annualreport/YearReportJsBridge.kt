package com.draratec.torralin.web.annualreport

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView

/** The year report page's calls (`window.yearReview`): share the report's text or link through the system, close the page. */
class YearReportJsBridge(private val activity: Activity, private val webView: WebView) {
    @JavascriptInterface
    fun share(text: String) {
        webView.post {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            activity.startActivity(Intent.createChooser(send, null))
        }
    }

    @JavascriptInterface
    fun close() {
        webView.post { activity.finish() }
    }
}
