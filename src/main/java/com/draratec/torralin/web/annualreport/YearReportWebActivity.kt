/*
 * Shows the year-report page in the layout's WebView. The intent supplies a URL and channel, and
 * initView appends the user id and channel as query parameters, installs clients that feed
 * progress and loading into the view model, and loads the page. initObserver passes those LiveData
 * values to YearReportProgressListener and YearReportLoadingListener. Hosts on the service's own
 * domain first get the auth and session cookies plus extra storage, viewport and cache settings. A
 * JavaScript bridge is exposed to the page as "yearReview", and non-http links leave the WebView
 * through an ACTION_VIEW intent.
 */
package com.draratec.torralin.web.annualreport

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.home.databinding.ActivityYearReportBinding
import com.draratec.torralin.strings.R

class YearReportWebActivity : BaseViewModelActivity<ActivityYearReportBinding, YearReportViewModel>() {

    private fun appendQueryParams() {
        val uid = AuthManager.getUserInfo().uid
        viewModel.url =  "${viewModel.url}?h=${defaultValue}&v=${uid}&channel=${viewModel.channel}"
    }
    override fun initData() {
        binding.webView.addJavascriptInterface(YearReportJsBridge(this,binding.webView), "yearReview")
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, fromConfiguration: Boolean) {
        super.initIntentData(intent, bundle, fromConfiguration)
        viewModel.url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // When the extra is absent, the channel defaults to 3.
        viewModel.channel = intent.getIntExtra(EXTRA_CHANNEL,3)
    }

    override fun initListener() {
    }

    override fun initObserver() {
        viewModel.progressData.observe(this, YearReportProgressListener(this))
        viewModel.loadingData.observe(this, YearReportLoadingListener(this))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Chrome client callbacks arrive on the main thread, so value is set directly
                // rather than posted.
                viewModel.progressData.value = newProgress
            }
        }
        binding.webView.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                request.url?.toString()?.let {
                    // Both "http" and "https" pass this prefix test and stay in the WebView;
                    // anything else, such as "tel:123", goes to ACTION_VIEW.
                    if (!it.startsWith("http")) {
                        runCatching {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data = request.url
                            }
                            // A missing handler or other start error is swallowed by runCatching,
                            // and the activity still finishes below.
                            ActivityUtils.getTopActivity().startActivity(intent)
                        }
                        finish()
                        // Returning true keeps the WebView from trying to load the non-http URL
                        // itself.
                        return true
                    }
                }
                // False lets the WebView load http and https URLs itself.
                return false
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.loadingData.value = true

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewModel.loadingData.value = false
            }
        }
        runCatching {
            // The query is appended before host parsing, so the host check and loadUrl both see
            // the final URL.
            appendQueryParams()
            val uri = Uri.parse(viewModel.url)
            val url = uri.host.orEmpty()
            // A null host becomes "" and fails both checks, so such pages load without the cookies
            // and with only JavaScript enabled.
            if (url == "service.example" || url.endsWith(".service.example")){
                setupWebViewCookies(uri)
            }
            binding.webView.loadUrl(viewModel.url)
            binding.webView.setBackgroundColor(Color.Transparent.toArgb())
        }.onFailure {
            // When the exception has no message, the generic network error string is shown
            // instead.
            showToast(it.message ?: getString(R.string.net_work_error), 0)
            finish()
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewCookies(uri: Uri) {
        with(CookieManager.getInstance()) {
            setAcceptCookie(true)
            // Third-party cookies must be allowed per WebView, so this targets the report's own
            // view.
            setAcceptThirdPartyCookies(binding.webView, true)
            setCookie("${uri.scheme}://${uri.host}" , UserManager.getAuthCookie())
            setCookie("${uri.scheme}://${uri.host}" , UserManager.getSessionCookie())
            flush()
        }
        binding.webView.settings.run {
            domStorageEnabled = true
            databaseEnabled = true
            // 设置 WebView 使用宽视图端口 (可选)
            loadWithOverviewMode = true
            useWideViewPort = true
            // 允许网络图片加载 (可选)
            blockNetworkImage = false
            javaScriptEnabled = true
            // LOAD_NO_CACHE fetches every resource from the network, ignoring cached copies.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    override fun onDestroy() {
        binding.webView.stopLoading()
        binding.webView.destroy()
        // The view is stopped and destroyed, then detached from rootView, all before
        // super.onDestroy.
        binding.rootView.removeView(binding.webView)
        super.onDestroy()
    }

    companion object{
        const val EXTRA_URL = "extra_url"
        const val EXTRA_CHANNEL = "extra_channel"
        const val defaultValue = 0
    }
}
