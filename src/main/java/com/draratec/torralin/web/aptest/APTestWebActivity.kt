/*
 * Shows a routed web page in a WebView and links it to native code. Once the view is ready, a
 * JsBridge gets app, user, ad and device features, an apQuest script interface is added, the
 * keyboard listener is attached and webRouter is loaded. initData fetches a result into the view
 * model, and the observer forwards it to the page as a Result event. webBridge is lateinit, so
 * onWebViewReady must run before a back press or a result reaches the bridge.
 */
package com.draratec.torralin.web.aptest

import android.view.ViewGroup
import android.webkit.WebView

import androidx.activity.viewModels
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.home.databinding.ActivityApTestWebBinding
import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.web.BaseWebViewActivity
import com.draratec.torralin.web.bridge.features.AdFeature
import com.draratec.torralin.web.bridge.features.AppFeature
import com.draratec.torralin.web.bridge.features.DeviceFeature
import com.draratec.torralin.web.bridge.features.UserFeature

import events.BridgeEvent

import jsbridge.JsBridge
import jsbridge.sendEvent

import keyboard.KeyboardHelper

class APTestWebActivity : BaseWebViewActivity<ActivityApTestWebBinding, APTestWebViewModel>(), KeyboardHelper.KeyboardListener {

    private val earnViewModel: EarnViewModel by viewModels()
    private lateinit var webBridge: JsBridge

    /**
     * Filled from the extra_from_source extra by the generated autowired injector, and stays empty
     * if the extra is absent.
     */
    var fromSource: String = ""

    /**
     * Route loaded in onWebViewReady, filled from extra_web_router, and empty if that extra is
     * missing.
     */
    var webRouter: String = ""

    var startTime = 0L
    override val webView: WebView
        get() = binding.webView

    override fun handleBack() {
        val eventData = BridgeEvent.Native.Page.Back
        // The page is told about the back press first, and finish is passed as the onReady
        // callback instead of being called directly.
        webBridge.sendEvent(eventData, onReady = { finish() })
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        binding.progressIndicator.isVisible = isLoading
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    override fun onWebViewReady() {
        webView.setBackgroundColor(Color.Transparent.toArgb())
        webBridge = JsBridge(webView, this)
        webBridge.features.add(AppFeature(webBridge))
        webBridge.features.add(UserFeature(webBridge))
        webBridge.features.add(AdFeature(webBridge))
        webBridge.features.add(DeviceFeature())
        this.webView.addJavascriptInterface(ApQuestJsInterface(this@APTestWebActivity), "apQuest")
        KeyboardHelper.attach(this@APTestWebActivity, this@APTestWebActivity)
        loadPage(webRouter)
    }

    // Keeps the web view above the soft keyboard while it is shown
    override fun onKeyboardHeightChanged(height: Int) {
        val lp = binding.webView.layoutParams
        if (height > 0) {
            // For example, a 2400 px screen and a 900 px keyboard give a 1500 px web view.
            lp.height = resources.displayMetrics.heightPixels - height
        } else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.webView.layoutParams = lp
    }

    override fun initData() {
        AppSettings.updateScene(4)
        startTime = System.currentTimeMillis()
        viewModel.launchRequest(viewModel.loadingState) {
            viewModel.resultLiveData.postValue(APTestRepository.fetchResult())
        }

        // Tasks are loaded only for logged-in users, while the result fetch above runs either way.
        if (!UserManager.isLoggedIn()) return
        earnViewModel.launchRequest {
            earnViewModel.loadUserTasks()
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        // A null result is sent to the page as an empty string.
        viewModel.resultLiveData.observe(this@APTestWebActivity) { result ->
            webBridge.sendEvent(BridgeEvent.Native.Page.Result, result ?: "")
        }
    }

    override fun onDestroy() {
        KeyboardHelper.detach(window)
        super.onDestroy()
    }

}
