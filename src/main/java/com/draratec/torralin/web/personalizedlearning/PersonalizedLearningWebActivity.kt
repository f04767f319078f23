/*
 * Shows the personalized learning page in a WebView. The page URL carries an encoded header, the
 * session id, VIP flag, language, app version and source. The page is given a ScriptInterface
 * under the name "LearningTask". Screenshots are forwarded to the page through that interface's
 * dispatchScreenshotEvent. Detection runs only between onStart and onStop, using the library below
 * Android 14 and the system callback from 14 on. Because scriptInterface is only assigned in
 * onWebViewReady, a screenshot reported before then cannot be forwarded.
 */
package com.draratec.torralin.web.personalizedlearning

import android.app.Activity
import android.os.Build
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.akexorcist.screenshotdetection.ScreenshotDetectionDelegate
import com.blankj.utilcode.util.AppUtils
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.gamification.reward.views.RewardGuideContent
import com.draratec.torralin.home.databinding.ActivityPersonalizedLearningWebBinding
import com.draratec.torralin.web.BaseWebViewActivity
import header.HeaderData
import header.HeaderEncoder
import logging.AppLogger as Logger
import java.util.Locale

class PersonalizedLearningWebActivity : BaseWebViewActivity<
        ActivityPersonalizedLearningWebBinding,
        PersonalizedLearningWebViewModel>(), ScreenshotDetectionDelegate.ScreenshotDetectionListener {

    /**
     * Assigned from the "title" route parameter by the autowired injector; reading it before that
     * throws.
     */
    lateinit var title: String

    /**
     * Stays 0 when the route gives no "source" and is sent to the page as the source query
     * parameter.
     */
    var source: Int = 0

    // 截屏回调
    private val screenshotDetector = ScreenshotDetectionDelegate(this, this)
    /**
     * Lazy so that the same instance is registered in onStart and unregistered in onStop; it is
     * only created on the Android 14+ path.
     */
    private val screenCaptureCallback by lazy { Activity.ScreenCaptureCallback { notifyScreenshot() } }

    /**
     * Must be assigned before notifyScreenshot reads it, or that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scriptInterface: ScriptInterface

    override val webView: WebView get() = binding.webView
    override fun onLoadingChanged(isLoading: Boolean) {
        binding.progressIndicator.isVisible = isLoading
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    override fun onWebViewReady() {
        // The flag is set as soon as the guide is shown, so later visits skip it.
        if (!AppSettings.isPersonalizedLearningGuideShown) {
            binding.guideContainer.isVisible = true
            AppSettings.isPersonalizedLearningGuideShown = true
            binding.guideContainer.setContent {
                RewardGuideContent(this)
            }
        }
        /**
         * initializeJsBridge
         */
        scriptInterface = ScriptInterface(this, binding.webView, viewModel)
        // The name must match the one removed in onDestroy and the object the page's script calls.
        binding.webView.addJavascriptInterface(scriptInterface, "LearningTask")
    }

    private fun notifyScreenshot() {
        val bridge = scriptInterface
        Logger.log("onScreenshotInvoked")
        // Dispatch runs in a coroutine from bridge.owner rather than directly on the calling
        // thread.
        bridge.owner.launchSafely {
            bridge.dispatchScreenshotEvent()
        }
    }

    override fun initData() {
        Logger.tag("checkToTerminateSession")
        Logger.log("personalizedSessionId: ${PersonalizedSessionManager.personalizedSessionId}")
        // Termination is launched and not awaited, so the page load below does not wait for it.
        viewModel.launchSafely {
            PersonalizedSessionManager.terminateSessionIfNeeded()
        }
        // Any failure while encoding the header or loading is swallowed, leaving the page unloaded
        // with no error shown.
        runCatching {
            // For a VIP user on an English locale this carries isvip=1 and lang=en.
            val params = "h=${HeaderEncoder.encode(HeaderData.create())}&session=${PersonalizedSessionManager.personalizedSessionId}&isvip=${if (AuthManager.isVip) "1" else "0"}&lang=${Locale.getDefault().language}&cversion=${AppUtils.getAppVersionCode()}&client=android&source=$source"
            loadPage("https://app.example/hybrid/personal-task?$params", true)
            // Lets views behind the WebView show through until the page paints its own background.
            webView.setBackgroundColor(Color.Transparent.toArgb())
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.loading.observe(this) { isLoading ->
            onLoadingChanged(isLoading)
        }
    }

    override fun onDestroy() {
        // Detaches the bridge before the WebView is destroyed so the page can no longer call into
        // it.
        binding.webView.removeJavascriptInterface("LearningTask")
        binding.webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        runCatching {
            // Below Android 14 screenshots are detected by the library, above by the system callback
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                screenshotDetector.startScreenshotDetection()
            } else {
                // mainExecutor delivers the callback on the main thread.
                registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        runCatching {
            // Mirrors the branch in onStart so each registration is undone the same way.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Stops the running screenshot detection job
                screenshotDetector.stopScreenshotDetection()
            } else {
                unregisterScreenCaptureCallback(screenCaptureCallback)
            }
        }
    }

    /**
     * Even when the image cannot be read, the page is still told a screenshot happened.
     */
    override fun onScreenCapturedWithDeniedPermission() {
        notifyScreenshot()
    }

    /**
     * The file path is not used; the page only learns that a capture occurred.
     */
    override fun onScreenCaptured(path: String) {
        notifyScreenshot()
    }
}
