package com.draratec.torralin.web.personalizedlearning

import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * The personalized learning page's calls (`window.LearningTask`): the session it started, closing the page; and the
 * screenshot event sent to it (`window.addEventListener('screenshot', ...)`).
 */
class ScriptInterface(
    private val activity: ComponentActivity,
    private val webView: WebView,
    val viewModel: PersonalizedLearningWebViewModel
) {
    val owner: LifecycleOwner get() = activity

    @JavascriptInterface
    fun startSession(sessionId: String) {
        PersonalizedSessionManager.startSession(sessionId)
    }

    @JavascriptInterface
    fun close() {
        webView.post { activity.finish() }
    }

    fun dispatchScreenshotEvent() {
        webView.evaluateJavascript("window.dispatchEvent(new CustomEvent('screenshot'))", null)
    }
}
