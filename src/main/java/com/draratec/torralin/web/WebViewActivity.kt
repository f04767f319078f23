package com.draratec.torralin.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.lifecycle.LifecycleOwner

import com.aleyn.router.LRouter
import com.draratec.torralin.common.utils.RewardUtil
import com.draratec.torralin.home.databinding.ActivityWebviewBinding

import ui.callbacks.ViewModelChromeClient
import ui.callbacks.ViewModelWebClient

/**
 * The in-app web page (`/quavaro/WebPage`): loads `extra_url`, and once a page has loaded runs `extra_initial_js`
 * and listens for a submitted survey form. Links that are not http(s) go to the system.
 */
class WebViewActivity : BaseWebViewActivity<ActivityWebviewBinding, WebViewModel>() {

    @JvmField
    var initialJs: String = ""

    override val webView: WebView
        get() = binding.webView

    override fun initIntentData(intent: Intent, bundle: Bundle, isNewIntent: Boolean) {
        viewModel.url = bundle.getString(EXTRA_URL).orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class installs its own clients during onCreate; this page reports through its view model.
        webView.webChromeClient = ViewModelChromeClient(viewModel)
        webView.webViewClient = ViewModelWebClient(viewModel, { onPageFinished() }, { uri: Uri -> openOutside(uri) })
        webView.addJavascriptInterface(FormBridge(), "android")
        loadPage(viewModel.url)
    }

    override fun initView() {
        super.initView()
        binding.backIv.setOnClickListener { handleBack() }
    }

    override fun initData() {}

    override fun LifecycleOwner.initViewObserver() {
        viewModel.progressData.observe(this@WebViewActivity) { binding.progressIndicator.setProgressCompat(it, true) }
        viewModel.loadingData.observe(this@WebViewActivity) {
            binding.progressIndicator.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A page title only replaces the header when no preset title exists.
        viewModel.titleData.observe(this@WebViewActivity) { if (viewModel.title.isEmpty()) binding.titleTv.text = it }
    }

    private fun onPageFinished() {
        webView.evaluateJavascript(
            "if (window.hasFormSubmittedListener == null) { window.addEventListener('Tally.FormSubmitted', (payload) => { window.android.onFormSubmitted(); }); window.hasFormSubmittedListener = true;}",
            null
        )
        if (initialJs.isNotEmpty()) webView.evaluateJavascript(initialJs, null)
    }

    // A failure to open the link, such as no app handling the intent, is swallowed; the page finishes either way.
    private fun openOutside(uri: Uri) {
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
        finish()
    }

    inner class FormBridge {
        // A submitted survey leaves its reward pending; the screen that opened it collects the reward.
        @JavascriptInterface
        fun onFormSubmitted() {
            RewardUtil.rewardPending = true
        }
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val CONTACT_URL = "https://app.example/contact-us.html"

        fun contact(context: Context) {
            LRouter.build("/quavaro/WebPage").withString(EXTRA_URL, CONTACT_URL).navigation(context)
        }
    }
}
